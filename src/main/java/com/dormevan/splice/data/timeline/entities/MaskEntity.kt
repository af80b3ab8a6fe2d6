/*
 * Serializable mask settings: shape type, centre, rotation, scale, feather and inversion.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

/**
 * Only type can be reassigned; defaulted fields may be omitted when decoding.
 */
@Serializable
data class MaskEntity(
    var type: MaskTypeEntity,
    val elementCoordinateCenterX: Float,
    val elementCoordinateCenterY: Float,
    val invert: Boolean,
    val rotation: Float,
    val scale: Float,
    val featherFactor: Float,
    val widthModifier: Float = 0.7f,
    val heightModifier: Float = 0.7f,
    val cornerRadiusRatio: Float = 0f
)
