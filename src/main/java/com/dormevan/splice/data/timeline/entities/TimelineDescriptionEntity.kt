package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

/**
 * Data class representing the various components of a timeline
 */
@Serializable
internal data class TimelineDescriptionEntity(
    val audioTracks: List<AudioTrackDescriptionEntity> = emptyList(),
    val videoTracks: List<VideoTrackDescriptionEntity> = emptyList(),
    val captions: List<CaptionDescriptionEntity> = emptyList(),
    val overlays: List<OverlayDescriptionEntity> = emptyList(),
    val durationMicros: Long? = null
)
