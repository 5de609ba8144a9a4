/*
 * Searches the store for apps matching the text typed into the search field and lists the matches,
 * each opening its app's detail page. onViewCreated creates the session and hooks the keyboard's
 * search action to search. search launches a coroutine on the view's lifecycle scope, calls the
 * API with the session's bearer token, and puts a new adapter on the list. showMessage then shows
 * either the list or a text view, so only one of them is visible after each answer. The binding
 * exists only between onCreateView and onDestroyView.
 */
package net.telrinix.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import net.telrinix.app.R
import net.telrinix.app.adapters.AppsAdapter
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.databinding.FragmentSearchBinding
import net.telrinix.app.utils.SessionManager

class SearchFragment : Fragment() {

    /**
     * Non-null only while the view exists; reading binding after onDestroyView has cleared it
     * throws.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated, which runs before any search can be triggered; search reads the bearer
     * token from it.
     */
    private lateinit var session: SessionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false); return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        binding.rvSearchResults.layoutManager = LinearLayoutManager(requireContext())
        // Only the search action is handled. Returning false leaves other actions to default
        // handling, and returning true consumes the search action.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // Trimming turns a query of only spaces into an empty string, which search drops.
            search(binding.etSearch.text.toString().trim())
            true
        }
    }

    private fun search(query: String) {
        // A blank query sends nothing.
        if (query.isEmpty()) return
        // The scope is tied to the view's lifecycle, so leaving the screen cancels the coroutine
        // rather than letting it write to a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitClient.api.searchApps(session.bearerToken, query)
                // A non-2xx answer puts the status code into the message and hides the list. For
                // example, a 401 shows 401 in the text.
                if (!response.isSuccessful) {
                    showMessage("فشل البحث (رمز ${response.code()})")
                    return@launch
                }
                // A successful answer with no body, or with null data, counts as zero results.
                val apps = response.body()?.data ?: emptyList()
                // AppsAdapter's list is fixed at construction, so each search gets a new one.
                binding.rvSearchResults.adapter = AppsAdapter(apps) { app ->
                    findNavController().navigate(R.id.appDetailFragment, bundleOf("app_id" to app.id))
                }
                // Zero results show a message that names the query. Otherwise null hides the
                // message and shows the list.
                showMessage(if (apps.isEmpty()) "لا توجد نتائج لـ \"$query\"" else null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure, such as no server, shows the exception's class name and
                // message. A null message leaves nothing after the colon.
                showMessage("تعذر الاتصال بالسيرفر\n${e.javaClass.simpleName}: ${e.message ?: ""}")
            }
        }
    }

    /** A message (no results, or an error) in place of the results; null shows the results. */
    private fun showMessage(msg: String?) {
        binding.tvEmpty.text = msg ?: ""
        // Both views are switched from the same null check, so exactly one of them is visible.
        binding.tvEmpty.visibility = if (msg == null) View.GONE else View.VISIBLE
        binding.rvSearchResults.visibility = if (msg == null) View.VISIBLE else View.GONE
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to release the view's
     * references.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
