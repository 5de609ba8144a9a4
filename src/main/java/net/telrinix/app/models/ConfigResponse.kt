package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

// ============================================
// نماذج الطلبات والاستجابات
// ============================================

/** استجابة الإعدادات */
data class ConfigResponse(
    @SerializedName("app_name")
    val appName: String = "بوابة بلس",

    @SerializedName("logo_url")
    val logoUrl: String = "",

    @SerializedName("theme_color")
    val themeColor: String = "#6C63FF",

    @SerializedName("secondary_color")
    val secondaryColor: String = "#22C55E",

    @SerializedName("theme_mode")
    val themeMode: String = "dark",

    @SerializedName("welcome_text")
    val welcomeText: String = "",

    @SerializedName("footer_text")
    val footerText: String = "",

    @SerializedName("whatsapp_number")
    val whatsappNumber: String = "",

    val version: String = "",

    @SerializedName("latest_version")
    val latestVersion: String = "",

    @SerializedName("min_version")
    val minVersion: String = "",

    @SerializedName("update_url")
    val updateUrl: String = "",

    @SerializedName("force_update")
    val forceUpdate: Boolean = false,

    val banners: List<BannerItem> = emptyList(),

    // إعدادات الثيم
    val theme: ThemeData? = null
)
