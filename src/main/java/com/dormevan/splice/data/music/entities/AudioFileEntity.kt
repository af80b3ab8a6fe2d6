package com.dormevan.splice.data.music.entities

import com.dormevan.splice.domain.timeline.entities.Asset
import kotlinx.serialization.Serializable

@Serializable
data class AudioFileEntity(
    val id: String,
    val name: String,
    val path: String,
    val importedAt: Long,
    val durationMillis: Int,
    val audioType: Asset.AudioType,
    val audioSource: Asset.AudioSource
)
