/*
 * Serializes one audio track as a list of clip entities under protobuf field 1.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class AudioTrackDescriptionEntity(
    @ProtoNumber(1)
    val clips: List<AudioClipDescriptionEntity>
)
