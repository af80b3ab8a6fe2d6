/*
 * Flat set of audio asset fields, where the source, reversed path, URL and duration may be null.
 */
package columns

import app.editor.model.MediaFile

data class AudioAssetColumns(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val audioType: MediaFile.AudioType,
    @JvmField val audioSource: MediaFile.AudioSource?,
    @JvmField val isReversed: Boolean,
    @JvmField val reversedPath: String?,
    @JvmField val url: String?,
    @JvmField val durationMicros: Long?
)
