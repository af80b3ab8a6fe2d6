/*
 * Carries an API gradient model: an angle, a base color kept as a raw string, and gradient points.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CoverPlaceholderModelApiEntity(
    @Json(name = "angle") val angle: Float,
    @Json(name = "base_color") val baseColor: String,
    @Json(name = "points") val points: List<GradientPointApiEntity>
)
