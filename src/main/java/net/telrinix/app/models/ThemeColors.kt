/*
 * Theme color palette held as hex strings, with a fixed default for each color.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

/**
 * The two text colors read their values from the keys text_primary and text_secondary.
 */
data class ThemeColors(
    val primary: String = "#00A3D7",
    val secondary: String = "#22C55E",
    val background: String = "#F5F7FA",
    val card: String = "#FFFFFF",
    @SerializedName("text_primary") val textPrimary: String = "#1A2232",
    @SerializedName("text_secondary") val textSecondary: String = "#64748B"
)
