/*
 * Shows the catalog's sections on one RecyclerView in two modes: a grid of category cards, or a
 * list of the apps inside a chosen section. loadSections fills the shared sections list from
 * CatalogCache's in-memory copy, or otherwise from a coroutine load with a spinner, error text and
 * a retry button. Tapping a card calls showCategoryApps. The header button or system back returns
 * through showCards, and the back callback is enabled only while a category is open. Layout
 * managers are built once per view and dropped with the binding in onDestroyView.
 */
package net.telrinix.app.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import net.telrinix.app.R
import net.telrinix.app.adapters.AppRowsAdapter
import net.telrinix.app.adapters.CategoryCardsAdapter
import net.telrinix.app.databinding.FragmentCategoriesBinding
import net.telrinix.app.models.AppSection
import net.telrinix.app.utils.CatalogCache
import net.telrinix.app.utils.CatalogHttpException
import net.telrinix.app.utils.DownloadHelper
import net.telrinix.app.utils.SessionManager

class CategoriesFragment : Fragment() {

    private var _binding: FragmentCategoriesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; code that may run after the view
     * is gone reads _binding instead.
     */
    private val binding get() = _binding!!
    private lateinit var session: SessionManager
    private lateinit var cardsAdapter: CategoryCardsAdapter
    private lateinit var rowsAdapter: AppRowsAdapter
    private var inCategory = false
    /**
     * Held so showCards can resubmit the same sections when leaving a category without reloading
     * anything.
     */
    private var sections: List<AppSection> = emptyList()
    private var backCb: OnBackPressedCallback? = null
    // Cached layout managers – one per mode so we never recreate them on every toggle
    private var gridLm: GridLayoutManager? = null
    private var listLm: LinearLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoriesBinding.inflate(inflater, container, false); return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())

        cardsAdapter = CategoryCardsAdapter { section -> showCategoryApps(section) }
        // The download runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed mid-download.
        rowsAdapter = AppRowsAdapter({ app -> openDetail(app.id) },
            { app -> viewLifecycleOwner.lifecycleScope.launch { DownloadHelper.download(requireContext(), session, app) } })

        binding.btnBack.setOnClickListener { showCards() }
        // Created disabled so that system back keeps its default behaviour until a category is
        // opened.
        backCb = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() { showCards() }
        }
        // Registered with the view lifecycle owner, so it detaches with the view; onDestroyView
        // also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCb!!)
        // Retry passes forceRefresh so it skips the memory shortcut and goes to CatalogCache.get.
        binding.btnRetry.setOnClickListener { loadSections(forceRefresh = true) }
        loadSections()
    }

    private fun loadSections(forceRefresh: Boolean = false) {
        // Show sections already in memory instantly — no network, no spinner
        val cached = CatalogCache.cached()
        // On the first load with a warm cache, the UI fills synchronously; with forceRefresh or an
        // empty cache, it falls through to the coroutine.
        if (cached != null && !forceRefresh) {
            sections = cached.sections
            hideError()
            showCards()
            binding.progressBar.visibility = View.GONE
            return
        }

        binding.progressBar.visibility = View.VISIBLE
        hideError()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                sections = CatalogCache.get(session.bearerToken, forceRefresh).sections
                showCards()
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of being shown as a
                // connection error by the generic catch below.
                throw e
            } catch (e: CatalogHttpException) {
                showError("فشل تحميل الفئات (رمز ${e.code})")
            } catch (e: Exception) {
                // A null message is replaced by an empty string, so only the exception class name
                // follows the colon.
                showError("تعذر الاتصال بالسيرفر\n${e.javaClass.simpleName}: ${e.message ?: ""}")
            } finally {
                // Runs on success and on both error paths so the spinner never stays visible; a load
                // cancelled with the view has no view left to reset.
                _binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    // Mode 1: grid of category cards (2 columns, first card spans full width)
    private fun showCards() {
        inCategory = false
        backCb?.isEnabled = false
        binding.btnBack.visibility = View.GONE
        binding.tvTitle.text = "الفئات"
        val glm = gridLm ?: GridLayoutManager(requireContext(), 2).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 takes both columns, so with five sections the rows hold 1, 2 and 2
                // cards.
                override fun getSpanSize(pos: Int) = if (pos == 0) 2 else 1
            }
            gridLm = it
        }
        // The identity check skips reassigning a manager the RecyclerView already has.
        if (binding.rvContent.layoutManager !== glm) binding.rvContent.layoutManager = glm
        if (binding.rvContent.adapter !== cardsAdapter) binding.rvContent.adapter = cardsAdapter
        cardsAdapter.submit(sections)
    }

    // Mode 2: apps list inside a category
    private fun showCategoryApps(section: AppSection) {
        inCategory = true
        backCb?.isEnabled = true
        binding.btnBack.visibility = View.VISIBLE
        binding.tvTitle.text = section.name
        val llm = listLm ?: LinearLayoutManager(requireContext()).also { listLm = it }
        if (binding.rvContent.layoutManager !== llm) binding.rvContent.layoutManager = llm
        if (binding.rvContent.adapter !== rowsAdapter) binding.rvContent.adapter = rowsAdapter
        rowsAdapter.submit(section.apps)
        // The list manager is reused between categories, so without this a newly opened category
        // could keep the previous scroll offset.
        binding.rvContent.scrollToPosition(0)
    }

    private fun openDetail(appId: Int) {
        // The id is passed under the "app_id" key, which the detail destination must read under
        // the same name.
        findNavController().navigate(R.id.appDetailFragment, bundleOf("app_id" to appId))
    }

    private fun showError(msg: String) {
        binding.tvError.text = msg; binding.tvError.visibility = View.VISIBLE; binding.btnRetry.visibility = View.VISIBLE
    }
    private fun hideError() {
        binding.tvError.visibility = View.GONE; binding.btnRetry.visibility = View.GONE
    }
    /**
     * The cached managers are tied to the destroyed RecyclerView, so they are cleared and rebuilt
     * for the next view; _binding is nulled last.
     */
    override fun onDestroyView() { backCb?.remove(); backCb = null; gridLm = null; listLm = null; super.onDestroyView(); _binding = null }
}
