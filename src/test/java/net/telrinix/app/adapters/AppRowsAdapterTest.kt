/*
 * Checks the app rows of a category list: the install state, the favourite heart, and the tap that
 * opens an app's page. The test installs two of the first category's packages through
 * Robolectric's package manager shadow, so the three rows show three different button labels. It
 * then toggles the heart, reopens the list to see that the saved state is read back, and taps a
 * row to reach the detail page with that row's app id.
 */
package net.telrinix.app.adapters

import android.content.pm.PackageInfo
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.navController
import net.telrinix.app.openMain
import net.telrinix.app.rows
import net.telrinix.app.text
import net.telrinix.app.ui.apps.MainActivity
import net.telrinix.app.utils.FavoritesManager
import net.telrinix.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRowsAdapterTest {

    /** The rows of the first category (Movie Box, Music Wave, Live TV) on a new main screen. */
    private fun openCategoryRows(): Pair<MainActivity, List<android.view.View>> {
        // The categories screen first lists four category cards. Tapping the first card replaces
        // them with its three apps in the same list.
        val activity = openMain(R.id.categoriesFragment)
        val list = activity.findViewById<RecyclerView>(R.id.rvContent)
        list.rows(4)[0].performClick()
        return activity to list.rows(3)
    }

    /**
     * Returns the resource id that Robolectric recorded for the image's drawable.
     */
    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    @Test fun rowsTellTheInstalledStateToggleTheHeartAndOpenTheAppPage() {
        loggedIn()
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Installed at the same version the row's meta shows (v1.9), so this row reads as
        // installed.
        pm.installPackage(PackageInfo().apply { packageName = "org.sample.musicwave"; versionName = "1.9" })
        // Installed at a version older than the served one, so this row offers an update.
        pm.installPackage(PackageInfo().apply { packageName = "org.sample.livetv"; versionName = "5.0" })
        val (activity, rows) = openCategoryRows()
        // The three rows are not installed, installed at the served version, and installed older
        // than served, which gives three different labels in row order.
        assertEquals(listOf("تنزيل", "مثبّت", "تحديث"), rows.map { it.text(R.id.btnGet) })
        assertEquals("v1.9 · 9.0 MB", rows[1].text(R.id.tvMeta))
        assertEquals("مثبّت v5.0 ← الجديد v5.0.2", rows[2].text(R.id.tvMeta))

        val heart = rows[0].findViewById<ImageView>(R.id.ivFav)
        assertEquals(R.drawable.ic_heart_outline, heart.resId())
        heart.performClick()
        assertEquals(R.drawable.ic_heart, heart.resId())
        assertTrue(FavoritesManager.isFavorite(activity, 1))
        // A fresh main screen reads the heart from FavoritesManager, so a filled heart here shows
        // the toggle was saved and not only drawn.
        val (_, again) = openCategoryRows()
        assertEquals(R.drawable.ic_heart, again[0].findViewById<ImageView>(R.id.ivFav).resId())
        again[0].findViewById<ImageView>(R.id.ivFav).performClick()
        assertFalse(FavoritesManager.isFavorite(activity, 1))

        // The first screen's rows are still live. Tapping its second row navigates that screen to
        // the detail page with the row's app id, which is 2.
        rows[1].performClick()
        waitUntil { activity.navController().currentDestination?.id == R.id.appDetailFragment }
        assertEquals(2, activity.navController().currentBackStackEntry!!.arguments!!.getInt("app_id"))
    }
}
