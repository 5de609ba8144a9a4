/*
 * Tests the home screen: its banner pager, its three app sections, and how the theme's home
 * settings change their order, visibility and length. The stub's served home theme is read once
 * when the test object is created and put back after each test, because one test replaces it.
 * Banners are tested by binding fresh holders from the pager's adapter and clicking them, covering
 * a banner with an app, one with a link, and one with neither. The last test leaves the screen
 * while a retry's answer is still pending.
 */
package net.telrinix.app.ui.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import net.telrinix.app.R
import net.telrinix.app.adapters.BannersAdapter
import net.telrinix.app.loggedIn
import net.telrinix.app.navController
import net.telrinix.app.openMain
import net.telrinix.app.rows
import net.telrinix.app.stub
import net.telrinix.app.text
import net.telrinix.app.thrownOnLeavingBeforeARetrysAnswer
import net.telrinix.app.ui.apps.MainActivity
import net.telrinix.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Kept so the After step can restore it. Otherwise a test that replaces home would change the
     * served theme for later tests.
     */
    private val servedHome = stub().data().getAsJsonObject("config").getAsJsonObject("theme").get("home")

    @After fun restoreTheServedHome() {
        stub().data().getAsJsonObject("config").getAsJsonObject("theme").add("home", servedHome)
    }

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    @Test fun showsTheBannersAndTheSectionsTopAppsCapped() {
        loggedIn()
        val home = openMain()
        waitUntil { home.findViewById<View>(R.id.bannerContainer).visibility == View.VISIBLE }
        assertEquals(3, home.findViewById<ViewPager2>(R.id.bannerPager).adapter!!.itemCount)
        // The first row's name shows which served list fed each section.
        assertEquals("Live TV", home.list(R.id.rvFeatured).rows(4)[0].text(R.id.tvName))
        assertEquals("Sports Live", home.list(R.id.rvNew).rows(4)[0].text(R.id.tvName))
        assertEquals("Football Scores", home.list(R.id.rvUpdates).rows(4)[0].text(R.id.tvName))
        val box = home.list(R.id.rvFeatured).parent as ViewGroup
        // With the served theme, each section title sits directly above its list, in this order.
        assertEquals(listOf(R.id.tvTitle, R.id.rvFeatured, R.id.tvNewTitle, R.id.rvNew, R.id.tvMyUpdatesTitle, R.id.rvUpdates),
            (0 until box.childCount).map { box.getChildAt(it).id })
    }

    @Test fun followsTheThemesOrderHiddenSectionsAndCount() {
        stub().data().getAsJsonObject("config").getAsJsonObject("theme").add("home", JsonParser.parseString(
            """{"sections_order": ["latest_updates", "featured", "new_releases"], "hidden_sections": ["featured"], "items_per_section": 3}"""))
        loggedIn()
        val home = openMain()
        // Three rows show that items_per_section took effect.
        home.list(R.id.rvUpdates).rows(3)
        val box = home.list(R.id.rvUpdates).parent as ViewGroup
        assertEquals(listOf(R.id.tvMyUpdatesTitle, R.id.rvUpdates, R.id.tvNewTitle, R.id.rvNew),
            (0 until box.childCount).map { box.getChildAt(it).id })
        // The hidden section is removed from the container rather than made invisible, so its list
        // is not found at all.
        assertNull(home.list(R.id.rvFeatured))
    }

    @Test fun aBannerOpensItsAppOrItsLinkAndABlankOneNothing() {
        loggedIn()
        val home = openMain()
        val pager = home.findViewById<ViewPager2>(R.id.bannerPager)
        waitUntil { pager.adapter!!.itemCount == 3 }
        val adapter = pager.adapter as BannersAdapter
        // Binds a new holder for the position and clicks it without scrolling the pager. The
        // pager's first child is its inner RecyclerView, which serves as the parent.
        fun click(position: Int) = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, 0).also {
            adapter.bindViewHolder(it, position)
        }.itemView.performClick()

        // Position 2 is the blank banner, and position 1 carries a link.
        click(2)
        click(1)
        val view = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/offers", view.dataString)
        // Only one activity was started, the link's, so the blank banner started none and did not
        // navigate.
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(R.id.homeFragment, home.navController().currentDestination!!.id)

        // The first banner carries app id 3 and opens that app's page.
        click(0)
        waitUntil { home.navController().currentDestination?.id == R.id.appDetailFragment }
        assertEquals(3, home.navController().currentBackStackEntry!!.arguments!!.getInt("app_id"))
    }

    @Test fun leavingBeforeARetrysAnswerIsShownThrowsNothing() {
        assertNull(thrownOnLeavingBeforeARetrysAnswer(R.id.homeFragment))
    }
}
