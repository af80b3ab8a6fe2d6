/*
 * Serializable transition: its type and duration in microseconds.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
data class VideoTransitionDescriptionEntity(
    val durationMicros: Long,
    val type: VideoTransitionTypeEntity
)
