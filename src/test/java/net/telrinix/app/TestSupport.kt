package net.telrinix.app

import android.os.Looper
import kotlinx.coroutines.runBlocking
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.models.LoginRequest
import net.telrinix.app.utils.SessionManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreStub

/** Runs the main looper, so that the app's server calls come back, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in 10 s")
        Thread.sleep(20)
    }
}

/** The stub server, running, with the app pointed at it. */
fun stub(): StoreStub = StoreStub.shared()

private var subscribers = 0

/** Adds a paid subscriber to the stub and logs in as the app does, saving the session. */
fun loggedIn(): SessionManager {
    val code = "PAID-${++subscribers}-${System.nanoTime()}"
    stub().addSubscriber(code, "", "مشترك الاختبار", "2099-12-31")
    val body = runBlocking { RetrofitClient.api.login(LoginRequest(code = code)) }.body()!!
    return SessionManager(RuntimeEnvironment.getApplication()).apply {
        saveLogin(body.token!!, body.subscriber!!, body.config!!)
    }
}
