/*
 * Generic result: success defaults to false; message and error may be null.
 */
package net.telrinix.app.models

data class BaseResponse(
    val success: Boolean = false,
    val message: String? = null,
    val error: String? = null
)
