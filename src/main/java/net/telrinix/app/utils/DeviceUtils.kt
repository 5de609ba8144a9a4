/*
 * Reads device identity from Android Build constants and secure settings, recomputing each
 * property on every access with nothing cached.
 */
package net.telrinix.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceUtils {

    val deviceModel: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    val androidVersion: String
        get() = Build.VERSION.RELEASE

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // A null from the settings lookup becomes "unknown", so the result is never null.
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: "unknown"
    }

    val displayName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val cap = manufacturer.replaceFirstChar { it.uppercase() }
            // Avoids doubling the maker name: manufacturer "xyz" with model "A1" gives "Xyz A1",
            // but model "XYZ A1" already starts with it and is returned unchanged.
            return if (model.startsWith(manufacturer, ignoreCase = true)) {
                model
            } else {
                "$cap $model"
            }
        }

    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
}
