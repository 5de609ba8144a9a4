/*
 * Tests the login screen against the stub server. It covers the empty-form check, the app name
 * shown online and offline, refused, unknown and accepted logins, no server, and skipping the
 * screen when a session exists. login fills the code and phone fields, taps the button, and waits
 * until either an error is shown or another activity has started. It returns the error view's text
 * either way. The stub is started before each test and restarted after it, because some tests stop
 * it.
 */
package net.telrinix.app.ui.login

import android.view.View
import android.widget.TextView
import net.telrinix.app.R
import net.telrinix.app.loggedIn
import net.telrinix.app.models.AppConfig
import net.telrinix.app.stub
import net.telrinix.app.ui.apps.MainActivity
import net.telrinix.app.utils.SessionManager
import net.telrinix.app.utils.ThemeManager
import net.telrinix.app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreStub

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before fun startServer() { stub() }
    @After fun restartServer() { stub() }

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.login(code: String, phone: String = ""): String {
        findViewById<TextView>(R.id.etCode).text = code
        findViewById<TextView>(R.id.etPhone).text = phone
        findViewById<View>(R.id.btnLogin).performClick()
        val error = findViewById<TextView>(R.id.tvError)
        // peekNextStartedActivity leaves the intent in place, so a test can still take it with
        // nextStartedActivity.
        waitUntil { error.visibility == View.VISIBLE || shadowOf(this).peekNextStartedActivity() != null }
        return error.text.toString()
    }

    @Test fun bothFieldsEmptyShowTheErrorAndSendNothing() {
        val activity = open()
        // The screen fetches the config when it opens. Waiting for that call and then clearing the
        // log means any later entry would come from the login tap.
        waitUntil { stub().actions.contains("config") }
        stub().actions.clear()
        assertEquals("يرجى إدخال كود الاشتراك أو رقم الجوال", activity.login("  ", ""))
        // A short pause gives any request sent by mistake time to reach the stub before the log is
        // checked.
        Thread.sleep(100)
        assertTrue(stub().actions.isEmpty())
    }

    @Test fun showsTheServedNameElseTheSavedOne() {
        SessionManager(RuntimeEnvironment.getApplication()).saveConfig(AppConfig(appName = "الاسم المحفوظ"))
        // With the stub stopped, the config fetch fails, so the name saved in the session must be
        // shown.
        StoreStub.stop()
        val offline = open().findViewById<TextView>(R.id.tvAppName)
        Thread.sleep(200)
        // The sleep lets the failed fetch finish. waitUntil with a true condition runs the looper
        // once so the result is applied.
        waitUntil { true }
        assertEquals("الاسم المحفوظ", offline.text.toString())
        stub()
        val online = open().findViewById<TextView>(R.id.tvAppName)
        waitUntil { online.text.toString() == "متجر الاختبار" }
    }

    @Test fun refusedSubscriptionShowsThe403TextAndStays() {
        val activity = open()
        assertEquals("الاشتراك غير فعال", activity.login("SUS-1002"))
        // A phone-only login, with an empty code, is refused with the same text as the code login.
        assertEquals("الاشتراك غير فعال", activity.login("", "0500000001"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // A refused login saves no session and leaves the button enabled for another try.
        assertFalse(SessionManager(activity).isLoggedIn)
        assertTrue(activity.findViewById<View>(R.id.btnLogin).isEnabled)
    }

    @Test fun unknownCodeShowsThe401Text() {
        assertEquals("بيانات الدخول غير صحيحة", open().login("NO-SUCH-CODE"))
    }

    @Test fun paidSubscriberLogsInSavesTheSessionAndOpensMain() {
        // Registered with a phone number, so the login below uses the phone with an empty code.
        stub().addSubscriber("PAID-LOGIN", "0555000111", "ليلى", "2099-01-01")
        val activity = open()
        activity.login("", "0555000111")
        val session = SessionManager(activity)
        assertTrue(session.isLoggedIn)
        assertEquals("ليلى", session.getSubscriber()!!.name)
        // The theme from the login answer is applied at once, before main opens.
        assertEquals("#FFF7ED", ThemeManager.theme.colors.card)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test fun noServerShowsTheConnectionError() {
        val activity = open()
        // Stopped after the screen opened, so only the login call meets no server.
        StoreStub.stop()
        assertTrue(activity.login("ANY").startsWith("تعذر الاتصال"))
    }

    @Test fun existingSessionGoesStraightToMain() {
        // With a saved session, the screen starts main and finishes without any input.
        loggedIn()
        val activity = open()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
