/*
 * Keeps the login session in private SharedPreferences: the token, the subscriber and config as
 * Gson JSON, a logged-in flag, and a distributor id. saveLogin writes the first four in a single
 * edit, while the getters re-read and re-parse the stored values on every call. logout clears
 * CatalogCache and then every stored key, including the distributor id.
 */
package net.telrinix.app.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import net.telrinix.app.models.AppConfig
import net.telrinix.app.models.SubscriberInfo

class SessionManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("sultan_plus_session", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val KEY_TOKEN = "jwt_token"
        private const val KEY_SUBSCRIBER = "subscriber_info"
        private const val KEY_CONFIG = "app_config"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_DISTRIBUTOR_ID = "distributor_id"
    }

    fun saveLogin(token: String, subscriber: SubscriberInfo, config: AppConfig) {
        prefs.edit().apply {
            putString(KEY_TOKEN, token)
            putString(KEY_SUBSCRIBER, gson.toJson(subscriber))
            putString(KEY_CONFIG, gson.toJson(config))
            putBoolean(KEY_IS_LOGGED_IN, true)
            apply()
        }
    }

    /**
     * With no stored token this yields "Bearer " with an empty credential, never null.
     */
    val bearerToken: String get() {
        return "Bearer ${prefs.getString(KEY_TOKEN, "") ?: ""}"
    }

    fun getToken(): String? {
        return prefs.getString(KEY_TOKEN, null)
    }

    val isLoggedIn: Boolean get() {
        // Both the flag and a non-empty token are required.
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false) && !getToken().isNullOrEmpty()
    }

    fun getSubscriber(): SubscriberInfo? {
        val subJson = prefs.getString(KEY_SUBSCRIBER, null) ?: return null
        // Parsed anew on each call; null only when nothing is stored.
        return gson.fromJson(subJson, SubscriberInfo::class.java)
    }

    fun getAppConfig(): AppConfig? {
        val configJson = prefs.getString(KEY_CONFIG, null) ?: return null
        return gson.fromJson(configJson, AppConfig::class.java)
    }

    fun saveConfig(config: AppConfig) {
        prefs.edit().putString(KEY_CONFIG, gson.toJson(config)).apply()
    }

    fun saveDistributorId(id: Int) {
        prefs.edit().putInt(KEY_DISTRIBUTOR_ID, id).apply()
    }

    fun getDistributorId(): Int {
        // Returns 0 when no id has been saved.
        return prefs.getInt(KEY_DISTRIBUTOR_ID, 0)
    }

    fun logout() {
        CatalogCache.clear()
        prefs.edit().clear().apply()
    }
}
