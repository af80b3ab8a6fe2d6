/*
 * Describes an error body from the API, which Moshi decodes from snake_case JSON keys into these
 * properties.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsApiError(
    @Json(name = "error_code") val errorCode: Int,
    @Json(name = "message") val message: String,
    @Json(name = "new_hash") val newHash: String?,
    @Json(name = "errors") val validationErrors: List<ValidationErrorItem>?
) {
    /**
     * Fixed error code values that sit beside errorCode for comparison.
     */
    companion object {
        const val VALIDATION_ERROR_CODE = 100
        const val INVALID_SIGNATURE_ERROR_CODE = 10000
        const val COLLECTION_NOT_FOUND_ERROR_CODE = 11000
        const val INCONSISTENT_COLLECTION_HASH_ERROR_CODE = 11001
        const val INCONSISTENT_TRACK_SEARCH_ERROR_CODE = 11010
        const val TRACK_NOT_FOUND_ERROR_CODE = 11020
    }
}
