/*
 * Holds one imported audio file's id, name, path, import time, duration in milliseconds, and its
 * MediaFile type and source.
 */
package com.dormevan.splice.data.music.entities

import app.editor.model.MediaFile
import kotlinx.serialization.Serializable

@Serializable
data class AudioFileEntity(
    val id: String,
    val name: String,
    val path: String,
    val importedAt: Long,
    val durationMillis: Int,
    val audioType: MediaFile.AudioType,
    val audioSource: MediaFile.AudioSource
)
