/*
 * Envelope for getAppDetails: the app in data, or a server message in error.
 */
package net.telrinix.app.models

data class AppDetailResponse(
    val data: AppDetail? = null,
    val error: String? = null,
)
