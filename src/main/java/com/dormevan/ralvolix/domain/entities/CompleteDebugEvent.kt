/*
 * Debug event that Moshi reads and writes through a generated adapter, with snake_case keys such
 * as error_code and created_at. The description and errorCode fields may be null.
 */
package com.dormevan.ralvolix.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteDebugEvent(
    @Json(name = "id") val id: String,
    @Json(name = "severity") val severity: String,
    @Json(name = "categories") val categories: List<String>,
    @Json(name = "description") val description: String?,
    @Json(name = "error_code") val errorCode: String?,
    @Json(name = "info") val info: Map<String, Any?>,
    @Json(name = "created_at") val createdAt: Double
) {
    /**
     * The empty companion lets companion extension functions be declared on this type.
     */
    companion object
}
