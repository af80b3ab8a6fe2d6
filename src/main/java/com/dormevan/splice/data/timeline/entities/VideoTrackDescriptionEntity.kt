/*
 * Serializable video track: a clip list plus nullable Int-keyed transitions, defaulting to empty.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
data class VideoTrackDescriptionEntity(
    val clips: List<VideoClipDescriptionEntity>,
    val transitions: Map<Int, VideoTransitionDescriptionEntity>? = mapOf()
)
