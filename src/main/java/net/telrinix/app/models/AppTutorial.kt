package net.telrinix.app.models

/**
 * One entry in an app's tutorials list.
 */
data class AppTutorial(
    val id: Int = 0,
    val kind: String = "video",
    val source: String = "link",
    val url: String = "",
    val title: String = ""
)
