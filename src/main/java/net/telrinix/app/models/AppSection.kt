/*
 * One app category from JSON; absent keys, including apps, fall back to empty defaults.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

data class AppSection(
    @SerializedName("category_id") val categoryId: Int = 0,
    val name: String = "",
    val icon: String = "",
    val image: String = "",
    val apps: List<AppItem> = emptyList()
)
