/*
 * Branding settings read by Gson. Every field has a default, so Kotlin emits a no-arg constructor,
 * and keys missing from the JSON keep these defaults.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @SerializedName("app_name") val appName: String = "متجر التطبيقات",
    @SerializedName("logo_url") val logoUrl: String = "",
    @SerializedName("theme_color") val themeColor: String = "#6C63FF",
    @SerializedName("theme_mode") val themeMode: String = "dark",
    val version: String = "",
    val theme: ThemeData? = null,
)
