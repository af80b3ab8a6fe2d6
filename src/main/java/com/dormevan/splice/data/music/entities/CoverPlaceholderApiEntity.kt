/*
 * Reads a cover placeholder from API JSON with Moshi.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CoverPlaceholderApiEntity(
    @Json(name = "placeholder_type") val placeholderType: String,
    @Json(name = "model") val model: CoverPlaceholderModelApiEntity
)
