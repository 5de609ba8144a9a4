package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

// تسجيل الدخول
data class LoginRequest(
    val code: String = "",
    val phone: String = "",
    @SerializedName("device_model") val deviceModel: String = "",
    @SerializedName("android_version") val androidVersion: String = "",
    @SerializedName("device_id") val deviceId: String = ""
)
