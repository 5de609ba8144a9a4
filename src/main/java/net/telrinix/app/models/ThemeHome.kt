/*
 * Home-screen layout settings: the order of sections, which to hide and how many items each shows.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

/**
 * Sections are named by plain strings; by default three are listed, none hidden, six items each.
 */
data class ThemeHome(
    @SerializedName("sections_order") val sectionsOrder: List<String> = listOf("featured", "new_releases", "latest_updates"),
    @SerializedName("hidden_sections") val hiddenSections: List<String> = emptyList(),
    @SerializedName("items_per_section") val itemsPerSection: Int = 6
)
