/*
 * Holds one app record that Gson parses from JSON, mapping snake_case keys to fields, and derives
 * display values from it: a resolved icon URL and a readable APK size.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class AppItem(
    val id: Int = 0,
    @SerializedName("app_name") val appName: String = "",
    val description: String? = null,
    val version: String = "",
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("apk_size") val apkSize: Long = 0,
    val category: String? = null,
    @SerializedName("download_count") val downloadCount: Int = 0,
    @SerializedName("bundle_id") val bundleId: String? = null,
    @SerializedName("added_at") val addedAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) {
    /** Resolve the icon to a usable URL. Values that don't start with "http"
     *  are joined with the given base under "icons/". */
    fun getFullIconUrl(baseUploadUrl: String): String {
        if (iconUrl.isNullOrEmpty()) return ""
        // Any absolute value, including https, is kept as is; a relative name is appended with no
        // separator added, so the base must end with a slash.
        return if (iconUrl.startsWith("http")) iconUrl
        else baseUploadUrl + "icons/" + iconUrl
    }

    val formattedSize: String get() {
        return when {
            // Each branch picks the largest unit the size reaches: 1,572,864 bytes gives "1.5 MB",
            // while 1,536 bytes falls to the KB branch and rounds to "2 KB".
            apkSize >= 1024 * 1024 * 1024 -> "%.1f GB".format(apkSize / (1024.0 * 1024 * 1024))
            apkSize >= 1024 * 1024 -> "%.1f MB".format(apkSize / (1024.0 * 1024))
            apkSize >= 1024 -> "%.0f KB".format(apkSize / 1024.0)
            else -> "$apkSize B"
        }
    }
}
