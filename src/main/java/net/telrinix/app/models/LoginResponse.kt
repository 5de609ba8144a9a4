/*
 * Result of a login attempt: a success flag plus optional error, token, subscriber and config.
 */
package net.telrinix.app.models

/**
 * Every field has a default, so the class can also be built with no arguments.
 */
data class LoginResponse(
    val success: Boolean = false,
    val error: String? = null,
    val token: String? = null,
    val subscriber: SubscriberInfo? = null,
    val config: AppConfig? = null
)
