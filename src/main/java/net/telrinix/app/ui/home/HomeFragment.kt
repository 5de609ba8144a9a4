/*
 * Builds the home screen from two independent loads: a config call that fills the banner pager,
 * and a catalog fetch through CatalogCache whose apps are split into sections. onViewCreated wires
 * the banner adapter, three app lists and the refresh and retry controls, then calls load once;
 * pull-to-refresh and retry call it again with forceRefresh set. showSections orders and trims the
 * sections by ThemeManager. Banner or app taps navigate to the detail screen with the app id.
 */
package net.telrinix.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import net.telrinix.app.BuildConfig
import net.telrinix.app.R
import net.telrinix.app.adapters.AppRowsAdapter
import net.telrinix.app.adapters.BannersAdapter
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.databinding.FragmentHomeBinding
import net.telrinix.app.models.AppItem
import net.telrinix.app.utils.CatalogCache
import net.telrinix.app.utils.CatalogHttpException
import net.telrinix.app.utils.DownloadHelper
import net.telrinix.app.utils.SessionManager
import net.telrinix.app.utils.ThemeManager

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!
    private lateinit var session: SessionManager
    private lateinit var bannersAdapter: BannersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false); return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())

        // Blank and absolute images stay as they are; others lie under the uploads base.
        bannersAdapter = BannersAdapter({ image ->
            if (image.isBlank() || image.startsWith("http")) image else BuildConfig.UPLOAD_URL + image.trimStart('/')
        }, { appId -> openDetail(appId) })
        binding.bannerPager.adapter = bannersAdapter
        listOf(binding.rvFeatured, binding.rvNew, binding.rvUpdates).forEach { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = AppRowsAdapter({ app -> openDetail(app.id) },
                { app -> viewLifecycleOwner.lifecycleScope.launch { DownloadHelper.download(requireContext(), session, app) } })
        }
        binding.swipeRefresh.setOnRefreshListener { load(forceRefresh = true) }
        binding.btnRetry.setOnClickListener { load(forceRefresh = true) }
        load()
    }

    private fun load(forceRefresh: Boolean = false) {
        // During a pull-to-refresh the swipe indicator already shows progress, so the progress bar
        // is shown only for other loads.
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE
        hideError()
        // Banner loading runs apart from the catalog and drops every failure, so a config error
        // leaves the banners as they were and never shows the error text.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val banners = RetrofitClient.api.getConfig(session.getDistributorId()).body()?.banners ?: emptyList()
                bannersAdapter.submit(banners)
                // An empty or missing banner list hides the whole container, not just the pager.
                binding.bannerContainer.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
            } catch (_: Exception) {}
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showSections(CatalogCache.get(session.bearerToken, forceRefresh).apps)
            } catch (e: CancellationException) {
                throw e
            } catch (e: CatalogHttpException) {
                showError("فشل تحميل التطبيقات (رمز ${e.code})")
            } catch (e: Exception) {
                showError("تعذر الاتصال بالسيرفر\n${e.javaClass.simpleName}: ${e.message ?: ""}")
            } finally {
                // A load cancelled with the view has no view left to reset.
                _binding?.run { progressBar.visibility = View.GONE; swipeRefresh.isRefreshing = false }
            }
        }
    }

    /** The visible sections in the theme's order, each with its top apps; hidden ones are left out. */
    private fun showSections(apps: List<AppItem>) {
        val sections = mapOf(
            "featured" to Triple(binding.tvTitle, binding.rvFeatured, apps.sortedByDescending { it.downloadCount }),
            "new_releases" to Triple(binding.tvNewTitle, binding.rvNew, apps.sortedByDescending { it.addedAt }),
            "latest_updates" to Triple(binding.tvMyUpdatesTitle, binding.rvUpdates, apps.sortedByDescending { it.updatedAt })
        )
        // The sections are rebuilt inside rvFeatured's parent: all of its children are removed,
        // then each visible section's title and list are added back in the order ThemeManager
        // gives.
        val box = binding.rvFeatured.parent as ViewGroup
        box.removeAllViews()
        ThemeManager.visibleSections().forEach { id ->
            val (title: TextView, list: RecyclerView, sorted) = sections[id] ?: return@forEach
            box.addView(title); box.addView(list)
            (list.adapter as AppRowsAdapter).submit(sorted.take(ThemeManager.itemsPerSection()))
        }
    }

    private fun openDetail(appId: Int) {
        // The id is passed as the "app_id" argument of the detail destination.
        findNavController().navigate(R.id.appDetailFragment, bundleOf("app_id" to appId))
    }

    private fun showError(msg: String) {
        binding.tvError.text = msg; binding.tvError.visibility = View.VISIBLE; binding.btnRetry.visibility = View.VISIBLE
    }
    private fun hideError() {
        binding.tvError.visibility = View.GONE; binding.btnRetry.visibility = View.GONE
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
