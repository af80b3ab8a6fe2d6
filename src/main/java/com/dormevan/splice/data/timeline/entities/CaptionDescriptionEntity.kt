package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Serializable caption overlay placed on the timeline. */
@Serializable
@SerialName("Caption")
data class CaptionDescriptionEntity(
    val text: String,
    val inPoint: Long,
    val duration: Long,
    val fontPath: String,
    val fontColor: Int? = null,
    val fontSize: Int,
    val normalizedScreenPositionX: Float? = null,
    val normalizedScreenPositionY: Float? = null,
    val rotation: Float? = null,
    val backgroundColor: Int? = null,
    val scale: Float? = null,
    val mask: MaskEntity? = null
) : OverlayDescriptionEntity()
