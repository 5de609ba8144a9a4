/*
 * Download result; downloadUrl stays null when the JSON lacks download_url.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class DownloadResponse(
    val success: Boolean = false,
    @SerializedName("download_url") val downloadUrl: String? = null
)
