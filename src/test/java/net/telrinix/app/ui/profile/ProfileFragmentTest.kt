/*
 * Logs in a subscriber whose subscription ends 30 days from today, opens the main screen, switches
 * to the profile tab and checks the texts shown there. It then taps logout and checks that the
 * login screen starts as a fresh task, with the session and the catalog cache both cleared.
 */
package net.telrinix.app.ui.profile

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.navController
import net.telrinix.app.openMain
import net.telrinix.app.text
import net.telrinix.app.ui.login.LoginActivity
import net.telrinix.app.utils.CatalogCache
import net.telrinix.app.utils.SessionManager
import net.telrinix.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Test fun showsTheSubscriptionAndLogoutReturnsToLogin() {
        // The end date is today plus 30, so the page should show 30 days left and this same
        // yyyy-MM-dd date as the expiry.
        val end = LocalDate.now().plusDays(30).toString()
        val session = loggedIn(end)
        val profile = openMain(R.id.categoriesFragment)
        // The test switches tabs only once the catalog is cached, so the later null check proves
        // that logout cleared the cache, not that it was never filled.
        waitUntil { CatalogCache.cached() != null }
        profile.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profileFragment
        waitUntil { profile.navController().currentDestination?.id == R.id.profileFragment }
        val page = profile.window.decorView
        assertEquals("مشترك الاختبار", page.text(R.id.tvName))
        assertEquals("كود الاشتراك: ${session.getSubscriber()!!.code}", page.text(R.id.tvCode))
        assertEquals("الاشتراك فعّال", page.text(R.id.tvSubStatus))
        assertEquals("متبقٍ 30 يومًا", page.text(R.id.tvSubDays))
        assertEquals("ينتهي في $end", page.text(R.id.tvExpiry))
        assertEquals("Android 15", page.text(R.id.tvAndroid))

        profile.findViewById<View>(R.id.btnLogout).performClick()
        val login = shadowOf(profile).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // NEW_TASK together with CLEAR_TASK drops the task that holds the main screen, so back
        // cannot return to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertFalse(SessionManager(profile).isLoggedIn)
        assertNull(CatalogCache.cached())
        // Building the login activity from that same intent must start nothing further, which
        // shows that it stays on the login screen now the session is gone.
        val again = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
