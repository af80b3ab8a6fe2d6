/*
 * Describes one song decoded from JSON with kotlinx.serialization, mapping the preview_url and
 * track_url keys onto previewUrl and audioUrl.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SongJSONEntity(
        val identifier: String,
        val artists: List<String>,
        val duration: Int,
        val genres: List<String>,
        @SerialName("preview_url")
        val previewUrl: String,
        val title: String,
        @SerialName("track_url")
        val audioUrl: String,
)
