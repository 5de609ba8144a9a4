/*
 * Device model and Android version, serialized by Gson under snake_case JSON keys.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class DeviceUpdateRequest(
    @SerializedName("device_model")
    val deviceModel: String,

    @SerializedName("android_version")
    val androidVersion: String
)
