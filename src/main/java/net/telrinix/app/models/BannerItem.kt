/*
 * A banner's image and link, both empty strings when the JSON omits them.
 */
package net.telrinix.app.models

data class BannerItem(
    val image: String = "",
    val link: String = ""
)
