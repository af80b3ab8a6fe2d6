/*
 * Holds a serializable description of one audio clip: a required asset plus optional timing, trim,
 * speed, volume, mute and fade fields.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

/**
 * Every field except asset defaults to null, so serialized input may leave any of them out.
 */
@Serializable
data class AudioClipDescriptionEntity(
    val asset: AssetEntity,
    val assetDuration: Long? = null,
    val inPoint: Long? = null,
    val trimInPoint: Long? = null,
    val trimOutPoint: Long? = null,
    val speed: Double? = null,
    val volume: VolumeEntity? = null,
    val isMuted: Boolean? = null,
    val isFadeInEnabled: Boolean? = null,
    val isFadeOutEnabled: Boolean? = null,
    val audioSettings: AudioSettingsEntity? = null
)
