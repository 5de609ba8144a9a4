/*
 * Gson model of a single catalog app. It carries both raw and display variants of the name and
 * description, plus the APK link and size, downloads and tutorials.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so an explicit JSON null can still end up in non-null fields such
 * as appName.
 */
data class AppDetail(
    val id: Int = 0,
    @SerializedName("app_name") val appName: String = "",
    @SerializedName("display_name") val displayName: String? = null,
    val description: String? = null,
    @SerializedName("display_description") val displayDescription: String? = null,
    val version: String = "",
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("apk_url") val apkUrl: String? = null,
    @SerializedName("apk_size") val apkSize: Long = 0,
    val category: String? = null,
    @SerializedName("bundle_id") val bundleId: String? = null,
    @SerializedName("download_count") val downloadCount: Int = 0,
    val tutorials: List<AppTutorial>? = null,
)
