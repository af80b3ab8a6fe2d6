/*
 * Groups optional volume, mute and fade settings; each defaults to null and may be omitted.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
data class AudioSettingsEntity(
    val volume: VolumeEntity? = null,
    val isMuted: Boolean? = null,
    val isFadeInEnabled: Boolean? = null,
    val isFadeOutEnabled: Boolean? = null
)
