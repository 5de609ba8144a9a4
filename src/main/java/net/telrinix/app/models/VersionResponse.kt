package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

/**
 * The version fields that ConfigResponse also carries; each default applies when its key is missing.
 */
data class VersionResponse(
    @SerializedName("latest_version") val latestVersion: String = "",
    @SerializedName("min_version") val minVersion: String = "",
    @SerializedName("update_url") val updateUrl: String = "",
    @SerializedName("force_update") val forceUpdate: Boolean = false
)
