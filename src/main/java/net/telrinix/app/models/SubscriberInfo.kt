/*
 * Subscriber details as parsed by Gson, with snake_case JSON keys mapped to camelCase properties.
 */
package net.telrinix.app.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults are zero or empty text, except subscriptionEnd, the only nullable field.
 */
data class SubscriberInfo(
    val id: Int = 0,
    val code: String = "",
    val name: String = "",
    @SerializedName("subscription_status")
    val subscriptionStatus: String = "",
    @SerializedName("subscription_end")
    val subscriptionEnd: String? = null
)
