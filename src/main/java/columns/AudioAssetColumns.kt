package columns

import app.editor.model.MediaFile

/**
 * audioSource, reversedPath, url and durationMicros are nullable; the other columns are required.
 */
data class AudioAssetColumns(
    val path: String,
    val name: String,
    val audioType: MediaFile.AudioType,
    val audioSource: MediaFile.AudioSource?,
    val isReversed: Boolean,
    val reversedPath: String?,
    val url: String?,
    val durationMicros: Long?
)
