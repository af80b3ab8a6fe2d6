/*
 * Stores a gradient point's color and stop as a kotlinx.serialization value.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable

@Serializable
data class GradientPointDataStoreEntity(
    val color: String,
    val stop: Float
)
