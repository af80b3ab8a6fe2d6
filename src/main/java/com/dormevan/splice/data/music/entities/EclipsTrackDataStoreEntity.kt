/*
 * Holds one track's details as a kotlinx.serialization value that can be encoded and decoded as a
 * whole.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable

@Serializable
data class EclipsTrackDataStoreEntity(
    val identifier: String,
    val title: String,
    val artists: List<String>,
    val duration: Int,
    val bpm: Int,
    val vocals: Boolean,
    val previewUrl: String,
    val soundwaveUrl: String,
    val signature: String
)
