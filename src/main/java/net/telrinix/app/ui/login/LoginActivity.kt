/*
 * Shows a sign-in form that accepts a subscription code or a phone number, sends it with device
 * details to the server, and on success stores the session and opens the main screen. onCreate
 * skips the form entirely when a session already exists. setupUI shows the cached app name, then
 * replaces it with the live one from the server, and wires the button to check input before
 * calling performLogin. performLogin disables the button while the request runs and re-enables it
 * in finally, whatever the outcome.
 */
package net.telrinix.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.telrinix.app.api.RetrofitClient
import net.telrinix.app.databinding.ActivityLoginBinding
import net.telrinix.app.models.LoginRequest
import net.telrinix.app.ui.apps.MainActivity
import net.telrinix.app.utils.DeviceUtils
import net.telrinix.app.utils.SessionManager
import net.telrinix.app.utils.ThemeManager

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The session must be created before the isLoggedIn check below, since reading the
        // lateinit field earlier would throw.
        session = SessionManager(this)

        // Already logged in → go directly to Main
        if (session.isLoggedIn) {
            navigateToMain()
            // Returning here keeps setupUI from wiring a form on an activity that navigateToMain
            // has already finished.
            return
        }

        setupUI()
    }

    private fun setupUI() {
        // Set app name from cached config
        session.getAppConfig()?.let { binding.tvAppName.text = it.appName }

        // Fetch live app name from server
        lifecycleScope.launch {
            // Any failure of the live fetch is ignored, and so is an empty name, so the cached or
            // layout name stays visible.
            try {
                val config = RetrofitClient.api.getConfig().body()
                if (config != null && config.appName.isNotEmpty()) {
                    binding.tvAppName.text = config.appName
                }
            } catch (e: Exception) {}
        }

        binding.btnLogin.setOnClickListener {
            val code  = binding.etCode.text.toString().trim()
            val phone = binding.etPhone.text.toString().trim()

            // A request is rejected only when both fields are empty after trimming, so either
            // field alone is enough and whitespace-only input counts as empty.
            if (code.isEmpty() && phone.isEmpty()) {
                binding.tvError.text    = "يرجى إدخال كود الاشتراك أو رقم الجوال"
                binding.tvError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            performLogin(code, phone)
        }
    }

    private fun performLogin(code: String, phone: String) {
        // Disabling the button keeps a second tap from starting a parallel login request.
        binding.btnLogin.isEnabled           = false
        binding.progressBar.visibility       = View.VISIBLE
        binding.tvError.visibility           = View.GONE

        val req = LoginRequest(
            code          = code,
            phone         = phone,
            deviceModel   = DeviceUtils.deviceModel,
            androidVersion= DeviceUtils.androidVersion,
            deviceId      = DeviceUtils.getDeviceId(this)
        )

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.api.login(req)

                if (response.isSuccessful) {
                    val body = response.body()
                    // Login counts as successful only when the success flag is true and a token is
                    // present; otherwise the server's error text is shown, or a default message
                    // when that is null.
                    if (body?.success == true && body.token != null) {
                        session.saveLogin(body.token, body.subscriber!!, body.config!!)
                        // The theme is loaded before navigating, so the main screen opens with it
                        // already applied.
                        ThemeManager.load(body.config.theme)
                        navigateToMain()
                    } else {
                        showError(body?.error ?: "فشل تسجيل الدخول")
                    }
                } else {
                    response.errorBody()?.string()
                    // Maps the HTTP status to a message. For example, a 404 falls to the else
                    // branch and shows the generic text with code 404.
                    showError(when (response.code()) {
                        401  -> "بيانات الدخول غير صحيحة"
                        403  -> "الاشتراك غير فعال"
                        500  -> "خطأ في السيرفر"
                        else -> "خطأ: ${response.code()}"
                    })
                }
            } catch (e: Exception) {
                // The message shows the exception's class name followed by its message, or nothing
                // after the dash when the message is null.
                showError("تعذر الاتصال: ${e.javaClass.simpleName} — ${e.message ?: ""}")
            } finally {
                binding.btnLogin.isEnabled     = true
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun showError(msg: String) {
        binding.tvError.text       = msg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun navigateToMain() {
        // finish removes this screen from the back stack, so pressing Back does not return to the
        // login form.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
