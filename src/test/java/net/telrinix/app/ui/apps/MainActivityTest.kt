/*
 * Checks that a logged-in start lands on the home destination with the matching bottom tab
 * selected. It also checks that the main screen fetches the config for the saved distributor and
 * applies its theme colors. The session stores distributor id 7 before the activity starts. The
 * test then waits until the stored config's name becomes the one the stub serves, which shows the
 * fetch was made and saved.
 */
package net.telrinix.app.ui.apps

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test fun opensTheStartScreenAndAppliesTheFetchedConfig() {
        val session = loggedIn()
        session.saveDistributorId(7)
        // Built after the login and distributor id are saved, so the activity starts with both in
        // place.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination!!.id)
        assertEquals(R.id.homeFragment, bottomNav.selectedItemId)
        waitUntil { session.getAppConfig()!!.appName == "متجر الموزّع السابع" }
        // The bar's background and its parent's background come from two different colors of the
        // fetched theme.
        assertEquals(Color.parseColor("#FFF7ED"), (bottomNav.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#F1F5F9"), ((bottomNav.parent as View).background as ColorDrawable).color)
    }
}
