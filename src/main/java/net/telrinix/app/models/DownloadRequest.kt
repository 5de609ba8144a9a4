/*
 * Names the app to download by its id; device model and Android version default to empty strings.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class DownloadRequest(
    @SerializedName("app_id")
    val appId: Int,

    @SerializedName("device_model")
    val deviceModel: String = "",

    @SerializedName("android_version")
    val androidVersion: String = ""
)
