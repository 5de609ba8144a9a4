/*
 * Listing payload holding flat apps and category sections, both empty when absent.
 */
package net.telrinix.app.models

data class AppsResponse(
    val data: List<AppItem> = emptyList(),
    val sections: List<AppSection> = emptyList()
)
