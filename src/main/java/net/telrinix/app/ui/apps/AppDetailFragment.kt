/*
 * Shows one app's details, fetched by the id taken from the navigation arguments, and offers its
 * download and tutorials. loadDetails calls the API with the session's bearer token on the view's
 * lifecycle scope and routes the outcome to showDetail or showError. showDetail fills the texts
 * and icon, wires the download button through DownloadHelper and builds the tutorial rows. The
 * binding exists only between onCreateView and onDestroyView.
 */
package net.telrinix.app.ui.apps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import net.telrinix.app.R
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.databinding.FragmentAppDetailBinding
import net.telrinix.app.models.AppDetail
import net.telrinix.app.models.AppDetailResponse
import net.telrinix.app.models.AppItem
import net.telrinix.app.models.AppTutorial
import net.telrinix.app.utils.DownloadHelper
import net.telrinix.app.utils.SessionManager

class AppDetailFragment : Fragment() {

    private var _binding: FragmentAppDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; code that can outlive the view
     * uses _binding instead.
     */
    private val binding get() = _binding!!
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppDetailBinding.inflate(inflater, container, false); return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        loadDetails(AppDetailFragmentArgs.fromBundle(requireArguments()).appId)
    }

    private fun loadDetails(appId: Int) {
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitClient.api.getAppDetails(session.bearerToken, appId)
                // A failed response may still carry the same JSON shape in its error body, so it
                // is parsed with Gson to recover the server's error field; a missing or
                // unparseable body becomes null.
                val body = if (response.isSuccessful) response.body()
                    else runCatching { Gson().fromJson(response.errorBody()?.string(), AppDetailResponse::class.java) }.getOrNull()
                val detail = body?.data
                // A server error message wins over the HTTP status. A 404 whose body has error set
                // shows that text, while a 500 with an unreadable body shows the generic text with
                // code 500. A 200 without data shows the generic text with code 200.
                when {
                    body?.error != null -> showError(body.error)
                    !response.isSuccessful || detail == null -> showError("فشل تحميل التطبيق (رمز ${response.code()})")
                    else -> showDetail(detail)
                }
            } catch (e: CancellationException) {
                // Rethrown so a load cancelled by leaving the screen is not shown as a connection
                // error.
                throw e
            } catch (e: Exception) {
                showError("تعذر الاتصال بالسيرفر\n${e.javaClass.simpleName}: ${e.message ?: ""}")
            } finally {
                // A load cancelled with the view has no view left to reset.
                _binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    private fun showDetail(detail: AppDetail) {
        val app = AppItem(detail.id, detail.appName, detail.description, detail.version, detail.iconUrl,
            detail.apkSize, detail.category, detail.downloadCount, detail.bundleId)
        // A blank or null display name falls back to appName; the description falls back the same
        // way and then to an empty string.
        binding.tvAppName.text = detail.displayName?.takeIf { it.isNotBlank() } ?: detail.appName
        binding.tvCategory.text = detail.category ?: ""
        binding.tvDownloads.text = "${detail.downloadCount} تنزيل"
        binding.tvVersion.text = "الإصدار ${detail.version}"
        binding.tvDescription.text = detail.displayDescription?.takeIf { it.isNotBlank() } ?: detail.description ?: ""
        Glide.with(this)
            .load(app.getFullIconUrl("https://apps.example/uploads/"))
            .placeholder(R.drawable.ic_app_placeholder)
            .error(R.drawable.ic_app_placeholder)
            .into(binding.ivAppIcon)
        binding.btnDownload.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { DownloadHelper.download(requireContext(), session, app) }
        }
        // These views are made visible here and nowhere else, so after an error they keep whatever
        // visibility the layout gave them.
        listOf(binding.ivAppIcon, binding.tvCategory, binding.llInfo, binding.btnDownload,
            binding.tvDescriptionLabel, binding.tvDescription).forEach { it.visibility = View.VISIBLE }
        showTutorials(detail.tutorials ?: emptyList())
    }

    /** One row a tutorial, marked play or image by its kind; a tap opens its url. */
    private fun showTutorials(tutorials: List<AppTutorial>) {
        // Clearing first keeps rows from piling up if this runs again on the same view.
        binding.llTutorials.removeAllViews()
        tutorials.forEach { tut ->
            val row = TextView(requireContext())
            row.text = tut.title
            row.setPadding(0, 12, 0, 12)
            row.compoundDrawablePadding = 16
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (tut.kind == "video") R.drawable.ic_play_tut else R.drawable.ic_image_tut, 0, 0, 0)
            row.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tut.url)))
                } catch (_: Exception) {}
            }
            binding.llTutorials.addView(row)
        }
        val shown = if (tutorials.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTutorialsLabel.visibility = shown
        binding.llTutorials.visibility = shown
    }

    /** The error text stands in place of the page. */
    private fun showError(msg: String) {
        binding.tvAppName.text = msg
        binding.tvAppName.setTextColor(requireContext().getColor(R.color.error))
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
