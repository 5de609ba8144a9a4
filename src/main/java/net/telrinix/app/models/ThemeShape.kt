/*
 * Shape settings: an integer corner radius, defaulting to 16, and a textual icon size, defaulting
 * to medium.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class ThemeShape(
    @SerializedName("corner_radius") val cornerRadius: Int = 16,
    @SerializedName("icon_size") val iconSize: String = "medium"
)
