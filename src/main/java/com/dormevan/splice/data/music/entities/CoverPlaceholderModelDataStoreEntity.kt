/*
 * Holds a serializable cover placeholder: its gradient angle, base color string and gradient
 * points.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable

@Serializable
data class CoverPlaceholderModelDataStoreEntity(
    val angle: Float,
    val baseColor: String,
    val points: List<GradientPointDataStoreEntity>
)
