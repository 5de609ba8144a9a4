/*
 * Tests the categories screen, which uses a single list, rvContent, first for category cards and
 * then for one category's apps. One test goes from the cards into a category and back, once by the
 * system back action and once by the screen's back button. Another test covers a 401 answer, no
 * server, and a retry that succeeds. The last test leaves the screen while a retry's answer is
 * pending.
 */
package net.telrinix.app.ui.categories

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.models.AppConfig
import net.telrinix.app.models.SubscriberInfo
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.StoreStub

@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest {

    /**
     * A test that calls StoreStub.stop would otherwise leave the next test with no server.
     */
    @After fun restartServer() { stub() }

    private fun MainActivity.content() = findViewById<RecyclerView>(R.id.rvContent)
    private fun MainActivity.title() = window.decorView.text(R.id.tvTitle)

    @Test fun cardsOpenTheirAppsAndBackReturnsToThem() {
        loggedIn()
        val activity = openMain(R.id.categoriesFragment)
        val cards = activity.content().rows(4)
        assertEquals(listOf("ترفيه", "أدوات", "تعليم", "رياضة"), cards.map { it.text(R.id.tvCatName) })
        assertEquals("3 تطبيقًا", cards[0].text(R.id.tvCatCount))
        // The first card's icon preview holds three icons, the same as its count of three apps.
        assertEquals(3, cards[0].findViewById<LinearLayout>(R.id.iconsPreview).childCount)
        assertEquals(2, cards[2].findViewById<LinearLayout>(R.id.iconsPreview).childCount)

        cards[0].performClick()
        assertEquals(listOf("Movie Box", "Music Wave", "Live TV"), activity.content().rows(3).map { it.text(R.id.tvName) })
        assertEquals("ترفيه", activity.title())
        // System back from a category's apps shows the cards again and restores the title.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.content().rows(4)
        assertEquals("الفئات", activity.title())

        // The fourth card opens a list of two apps. The screen's own back button must also return
        // to the cards.
        activity.content().rows(4)[3].performClick()
        activity.content().rows(2)
        activity.findViewById<View>(R.id.btnBack).performClick()
        activity.content().rows(4)
        // Both ways back stay on the categories destination rather than popping to another screen.
        assertEquals(R.id.categoriesFragment, activity.navController().currentDestination!!.id)
    }

    @Test fun anHttpErrorOrNoServerShowsTheErrorAndRetryLoadsAgain() {
        val session = loggedIn()
        val token = session.getToken()!!
        // A token the stub never issued makes the categories call answer 401, and that code
        // appears in the error text.
        session.saveLogin("not-issued", SubscriberInfo(), AppConfig())
        val activity = openMain(R.id.categoriesFragment)
        val error = activity.findViewById<View>(R.id.tvError)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("فشل تحميل الفئات (رمز 401)", activity.window.decorView.text(R.id.tvError))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnRetry).visibility)

        // With the stub stopped, the retry cannot connect, so the connection error replaces the
        // 401 text.
        StoreStub.stop()
        activity.findViewById<View>(R.id.btnRetry).performClick()
        waitUntil { activity.window.decorView.text(R.id.tvError).startsWith("تعذر الاتصال بالسيرفر") }

        stub()
        // The real token is restored before the last retry, so it loads the four cards and hides
        // the error.
        session.saveLogin(token, SubscriberInfo(), AppConfig())
        activity.findViewById<View>(R.id.btnRetry).performClick()
        activity.content().rows(4)
        assertTrue(error.visibility == View.GONE)
    }

    @Test fun leavingBeforeARetrysAnswerIsShownThrowsNothing() {
        assertNull(thrownOnLeavingBeforeARetrysAnswer(R.id.categoriesFragment))
    }
}
