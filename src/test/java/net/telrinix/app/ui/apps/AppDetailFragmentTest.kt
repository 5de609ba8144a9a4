/*
 * Tests the app detail page, opened by id through the navigation graph as the app's lists open it.
 * openApp logs in, opens the main screen, navigates with an app_id argument, and waits until the
 * progress bar is gone and a name is shown, so each test starts on a loaded page. The tests cover
 * an app with display texts and tutorials, an app with only plain texts, an id the stub does not
 * know, and leaving the page while its load is still pending.
 */
package net.telrinix.app.ui.apps

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.navController
import net.telrinix.app.openMain
import net.telrinix.app.text
import net.telrinix.app.thrownOnLeavingBeforeTheAnswerTo
import net.telrinix.app.utils.DownloadsManager
import net.telrinix.app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDetailFragmentTest {

    /** The app's page, opened as the app's lists open it, once it has loaded. */
    private fun openApp(id: Int): MainActivity {
        loggedIn()
        val activity = openMain()
        activity.navController().navigate(R.id.appDetailFragment, bundleOf("app_id" to id))
        // Both conditions are needed. The bar hides when loading ends, and the name field is
        // filled from the reply or, for an unknown app, with the server's error.
        waitUntil { activity.findViewById<View>(R.id.progressBar)?.visibility == View.GONE && activity.window.decorView.text(R.id.tvAppName).isNotEmpty() }
        return activity
    }

    @Test fun showsTheAppOpensItsTutorialsDownloadsItAndGoesBack() {
        val activity = openApp(1)
        val page = activity.window.decorView
        assertEquals("صندوق الأفلام", page.text(R.id.tvAppName))
        assertEquals("ترفيه", page.text(R.id.tvCategory))
        assertEquals("5400 تنزيل", page.text(R.id.tvDownloads))
        assertEquals("الإصدار 2.4.1", page.text(R.id.tvVersion))
        assertEquals("شاهد الأفلام والمسلسلات بجودة عالية.", page.text(R.id.tvDescription))
        val tutorials = activity.findViewById<LinearLayout>(R.id.llTutorials)
        // Each tutorial is a TextView child of llTutorials, listed in the served order.
        assertEquals(listOf("طريقة التشغيل", "لقطة الإعدادات"), (0 until tutorials.childCount).map { (tutorials.getChildAt(it) as android.widget.TextView).text.toString() })

        tutorials.getChildAt(0).performClick()
        // Tapping a tutorial starts a view intent for its link instead of navigating inside the
        // app.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/tutorials/moviebox", view.dataString)

        activity.findViewById<View>(R.id.btnDownload).performClick()
        // The download is recorded asynchronously, so the test waits until DownloadsManager has an
        // entry.
        waitUntil { DownloadsManager.all(activity).isNotEmpty() }
        // The stored entry carries the app's plain name, not the display name shown on the page.
        assertEquals("Movie Box", DownloadsManager.all(activity)[0].app.appName)

        activity.findViewById<View>(R.id.btnBack).performClick()
        // Back pops to the home tab, where openMain started.
        waitUntil { activity.navController().currentDestination?.id == R.id.homeFragment }
    }

    @Test fun withoutDisplayTextsOrTutorialsShowsThePlainOnesAndNoTutorials() {
        val page = openApp(2).window.decorView
        assertEquals("Music Wave", page.text(R.id.tvAppName))
        assertEquals("Stream music and radio.", page.text(R.id.tvDescription))
        // With no tutorials served, the tutorials label is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvTutorialsLabel).visibility)
    }

    @Test fun anUnknownAppShowsTheServersError() {
        // The stub has no app with id 999. The page shows the server's error in the name field and
        // hides the download button.
        val page = openApp(999).window.decorView
        assertEquals("التطبيق غير موجود", page.text(R.id.tvAppName))
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnDownload).visibility)
    }

    @Test fun leavingBeforeTheAppIsShownThrowsNothing() {
        loggedIn()
        val activity = openMain()
        // The navigation itself is the request, because the page starts loading as soon as it
        // opens.
        assertNull(activity.thrownOnLeavingBeforeTheAnswerTo {
            activity.navController().navigate(R.id.appDetailFragment, bundleOf("app_id" to 1))
        })
    }
}
