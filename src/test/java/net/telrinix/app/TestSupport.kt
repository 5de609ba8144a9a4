package net.telrinix.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.models.LoginRequest
import net.telrinix.app.ui.apps.MainActivity
import net.telrinix.app.utils.CatalogCache
import net.telrinix.app.utils.SessionManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreStub
import java.time.Duration

/** Runs the main looper, so that the app's server calls come back, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    repeat(500) {
        // 20 ms of the looper's clock a turn, so that frames (layout of lists) run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in 10 s")
}

/** The stub server, running, with the app pointed at it. */
fun stub(): StoreStub = StoreStub.shared()

private var subscribers = 0

/** The main screen, opened as after a login, on the given tab of the bottom bar. */
fun openMain(tab: Int = R.id.homeFragment): MainActivity {
    CatalogCache.clear()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
    waitUntil { activity.navController().currentDestination?.id == tab }
    return activity
}

fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The list's rows once the given number of them are laid out. */
fun RecyclerView.rows(count: Int): List<View> {
    waitUntil { childCount == count && adapter?.itemCount == count }
    return (0 until count).map { getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Adds a paid subscriber to the stub and logs in as the app does, saving the session. */
fun loggedIn(end: String = "2099-12-31"): SessionManager {
    val code = "PAID-${++subscribers}"
    stub().addSubscriber(code, "", "مشترك الاختبار", end)
    val body = runBlocking { RetrofitClient.api.login(LoginRequest(code = code)) }.body()!!
    return SessionManager(RuntimeEnvironment.getApplication()).apply {
        saveLogin(body.token!!, body.subscriber!!, body.config!!)
    }
}

/**
 * What the main thread throws when the screen is left after the answer to what [ask] asks (or the
 * screen it navigates to) has come back and before it is shown; null when nothing.
 */
fun MainActivity.thrownOnLeavingBeforeTheAnswerTo(ask: () -> Unit): Throwable? {
    var thrown: Throwable? = null
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown = e }
    // Navigation is carried out at once, as the looper is not run meanwhile: so the answer waits
    // on it while the screen is left.
    fun navigateNow() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
    ask()
    navigateNow()
    Thread.sleep(1000)
    navController().navigate(R.id.profileFragment)
    navigateNow()
    shadowOf(Looper.getMainLooper()).idle()
    Thread.currentThread().uncaughtExceptionHandler = null
    return thrown
}

/** The same, for a retry after the screen on the given tab found no server. */
fun thrownOnLeavingBeforeARetrysAnswer(tab: Int): Throwable? {
    loggedIn()
    StoreStub.stop()
    val main = openMain(tab)
    val retry = main.findViewById<View>(R.id.btnRetry)
    waitUntil { retry.visibility == View.VISIBLE }
    stub()
    return main.thrownOnLeavingBeforeTheAnswerTo { retry.performClick() }
}
