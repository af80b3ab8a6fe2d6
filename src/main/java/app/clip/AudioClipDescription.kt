package app.clip

import app.editor.model.AudioSettings
import app.editor.model.MediaFile
import app.editor.model.TimelineClip

/**
 * Description of an audio clip to put on the timeline. Unset values are null; the timeline fills
 * them in when it builds the clip.
 */
sealed class AudioClipDescription : Identifiable {

    abstract val asset: MediaFile.Audio

    abstract val trimInPointMicros: Long?

    abstract val trimOutPointMicros: Long?

    abstract val speed: Double?

    abstract val audioSettings: AudioSettings?

    /**
     * clip is the timeline clip this description was taken from, if any.
     */
    data class InputAudioClipDescriptionImpl(
        override val id: String,
        override val asset: MediaFile.Audio,
        val assetDurationMicros: Long? = null,
        override val inPointMicros: Long? = null,
        override val trimInPointMicros: Long? = null,
        override val trimOutPointMicros: Long? = null,
        override val speed: Double? = null,
        override val audioSettings: AudioSettings? = null,
        val clip: TimelineClip? = null
    ) : AudioClipDescription()

    /**
     * Empty; it gives extension functions an AudioClipDescription.Companion receiver.
     */
    companion object
}
