/*
 * Tests the library screen's two tabs, favourites and downloads, from empty to filled. It first
 * checks each tab's empty text. It then hearts one app and downloads another from a category list
 * reached through the bottom bar, and comes back expecting one row in each tab. Finally it opens a
 * downloaded app's page and goes back, expecting the downloads tab to still be selected with its
 * row.
 */
package net.telrinix.app.ui.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.navController
import net.telrinix.app.openMain
import net.telrinix.app.rows
import net.telrinix.app.text
import net.telrinix.app.utils.DownloadsManager
import net.telrinix.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {

    @Test fun theTabsListTheHeartedAndDownloadedAppsElseTheirEmptyText() {
        loggedIn()
        val activity = openMain(R.id.libraryFragment)
        val screen = activity.window.decorView
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // With nothing saved, the empty state covers the list, and its text depends on the
        // selected tab.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)
        assertEquals("لا توجد مفضلة بعد. اضغط على القلب لأي تطبيق لحفظه هنا.", screen.text(R.id.tvEmpty))
        tabs.getTabAt(1)!!.select()
        assertEquals("لا توجد تنزيلات بعد.", screen.text(R.id.tvEmpty))

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        bar.selectedItemId = R.id.categoriesFragment
        waitUntil { activity.navController().currentDestination?.id == R.id.categoriesFragment }
        val content = activity.findViewById<RecyclerView>(R.id.rvContent)
        content.rows(4)[0].performClick()
        val rows = content.rows(3)
        // Hearts the first app and downloads the third, so the favourites tab should hold Movie
        // Box and the downloads tab Live TV.
        rows[0].findViewById<View>(R.id.ivFav).performClick()
        rows[2].findViewById<View>(R.id.btnGet).performClick()
        // Downloads are recorded asynchronously, so the test waits for one before returning to the
        // library.
        waitUntil { DownloadsManager.all(activity).isNotEmpty() }

        bar.selectedItemId = R.id.libraryFragment
        waitUntil { activity.navController().currentDestination?.id == R.id.libraryFragment }
        val library = activity.findViewById<RecyclerView>(R.id.rvLibrary)
        assertEquals("Movie Box", library.rows(1)[0].text(R.id.tvName))
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // Switching tabs rebinds the same list, so the test waits for the first row's name to
        // change.
        waitUntil { library.getChildAt(0)?.text(R.id.tvName) == "Live TV" }
        // A downloaded row's meta begins with an installed label followed by further text.
        assertTrue(library.getChildAt(0).text(R.id.tvMeta).startsWith("تم التثبيت "))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyState).visibility)

        library.getChildAt(0).performClick()
        waitUntil { activity.navController().currentDestination?.id == R.id.appDetailFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController().currentDestination?.id == R.id.libraryFragment }
        // The selected tab survives the trip to the detail page and back.
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
        assertEquals("Live TV", activity.findViewById<RecyclerView>(R.id.rvLibrary).rows(1)[0].text(R.id.tvName))
    }
}
