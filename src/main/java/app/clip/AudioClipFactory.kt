/*
 * Declares a single call that builds an AudioClipDescription from an audio asset, where every
 * timing, speed and audio setting defaults to null.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.MediaFile

/** Creates audio clip descriptions. */
interface AudioClipFactory {
    fun create(
        asset: MediaFile.Audio,
        assetDurationMicros: Long? = null,
        inPointMicros: Long? = null,
        trimInPointMicros: Long? = null,
        trimOutPointMicros: Long? = null,
        speed: Double? = null,
        audioSettings: AudioSettings? = null,
    ): AudioClipDescription
}
