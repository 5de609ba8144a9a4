/*
 * Shows the user's favorite apps or downloaded apps in one list, switched by two tabs.
 * onViewCreated builds the adapter, adds the tabs and renders once. The adapter's first callback
 * opens the detail screen, and its second starts a download in the view's coroutine scope. render
 * reads the selected tab's data from FavoritesManager or DownloadsManager, submits it to the
 * adapter and shows either the list or the empty state. currentTab outlives the view, and onResume
 * renders again so the list shows the current stored data.
 */
package net.telrinix.app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import net.telrinix.app.R
import net.telrinix.app.adapters.AppRowsAdapter
import net.telrinix.app.databinding.FragmentLibraryBinding
import net.telrinix.app.utils.DownloadHelper
import net.telrinix.app.utils.DownloadsManager
import net.telrinix.app.utils.FavoritesManager
import net.telrinix.app.utils.SessionManager

class LibraryFragment : Fragment() {

    private var _binding: FragmentLibraryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use needs a live view.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: AppRowsAdapter
    private lateinit var session: SessionManager

    /**
     * These values match the order in which onViewCreated adds the tabs, because onTabSelected
     * stores tab.position in currentTab.
     */
    private val TAB_FAVORITES = 0
    private val TAB_DOWNLOADS = 1
    /**
     * This is held on the fragment rather than the view, so a recreated view opens on the last
     * selected tab.
     */
    private var currentTab = TAB_FAVORITES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())

        adapter = AppRowsAdapter(
            { openDetail(it.id) },
            { app ->
                viewLifecycleOwner.lifecycleScope.launch {
                    DownloadHelper.download(requireContext(), session, app)
                }
            }
        )
        binding.rvLibrary.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLibrary.adapter = adapter

        binding.tabs.addTab(binding.tabs.newTab().setText("المفضلة"))
        binding.tabs.addTab(binding.tabs.newTab().setText("التنزيلات"))
        binding.tabs.getTabAt(currentTab)?.select()
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { currentTab = tab.position; render() }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The tab of currentTab (kept when the view is recreated) is selected before the listener
        // exists, so the initial list is rendered here.
        render()
    }

    override fun onResume() {
        super.onResume()
        // The guard skips render when no view exists, because the binding getter would otherwise
        // throw.
        if (_binding != null) render()
    }

    private fun render() {
        if (currentTab == TAB_FAVORITES) {
            val fav = FavoritesManager.all(requireContext())
            adapter.submit(fav)
            binding.tvEmpty.text = "لا توجد مفضلة بعد. اضغط على القلب لأي تطبيق لحفظه هنا."
            // The empty state and the list are never visible together. For example, zero favorites
            // show only the empty state.
            binding.emptyState.visibility = if (fav.isEmpty()) View.VISIBLE else View.GONE
            binding.rvLibrary.visibility = if (fav.isEmpty()) View.GONE else View.VISIBLE
        } else if (currentTab == TAB_DOWNLOADS) {
            val downloads = DownloadsManager.all(requireContext())
            // Per-app subtitle showing when it was installed
            val dates = downloads.associate { it.app.id to "تم التثبيت ${it.date}" }
            adapter.submit(downloads.map { it.app }, dates)
            binding.tvEmpty.text = "لا توجد تنزيلات بعد."
            binding.emptyState.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
            binding.rvLibrary.visibility = if (downloads.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun openDetail(appId: Int) {
        findNavController().navigate(R.id.appDetailFragment, bundleOf("app_id" to appId))
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
