/*
 * Serializable separate left and right channel volumes, each defaulting to 1f.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
data class VolumeEntity(
    val leftChannelVolume: Float = 1f,
    val rightChannelVolume: Float = 1f
)
