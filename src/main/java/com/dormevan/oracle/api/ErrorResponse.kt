/*
 * Holds an API error body for Moshi; httpCode is outside the constructor, so it is set after
 * construction.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "error") val error: Boolean = false,
    @Json(name = "message") val message: String?,
    @Json(name = "error_code") val errorCode: Int?
) {
    var httpCode: Int? = null
}
