/*
 * Describes one audio clip on a timeline by its source asset, timeline in point, trim window,
 * speed and audio settings. OutputAudioClipDescriptionImpl is filled from a TimelineClip and keeps
 * that clip. copyWith turns it into an AudioClipDescription.InputAudioClipDescriptionImpl that
 * carries the same id, asset, asset duration and clip, plus the in point, trim, speed and settings
 * it is given.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.MediaFile
import app.editor.model.TimelineClip

sealed class AudioClipDescription2 : TimelineItem {

    abstract val asset: MediaFile.Audio

    abstract val assetDurationMicros: Long

    abstract override val inPointMicros: Long

    abstract val trimInPointMicros: Long

    abstract val trimOutPointMicros: Long

    /**
     * The trimmed span is divided by speed as a Double and then truncated toward zero. For
     * example, trim 2_000_000 to 8_000_000 at speed 2.0 gives 3_000_000. A speed of 0 gives an
     * infinite Double, which toLong turns into Long.MAX_VALUE.
     */
    override val durationOnTimelineMicros: Long
        get() = ((trimOutPointMicros - trimInPointMicros) / speed).toLong()

    abstract val speed: Double

    abstract val audioSettings: AudioSettings?

    override fun toTimelineItem(): AudioClipDescription {
        // Calling copyWith with every default passes on the current values unchanged, so this is
        // only a conversion to the input form.
        return copyWith()
    }

    /**
     * Each default reads the receiver's own property, so callers name only the values they want to
     * change.
     */
    abstract fun copyWith(
        inPointMicros:  Long? = this.inPointMicros,
        trimInPointMicros: Long? = this.trimInPointMicros,
        trimOutPointMicros: Long? = this.trimOutPointMicros,
        speed:  Double? = this.speed,
        audioSettings: AudioSettings? = this.audioSettings,
    ): AudioClipDescription

    /**
     * The clip is stored privately only so that copyWith can hand it to the input form.
     */
    data class OutputAudioClipDescriptionImpl(
        override val id: String,
        override val asset: MediaFile.Audio,
        override val assetDurationMicros: Long,
        override val inPointMicros: Long,
        override val trimInPointMicros: Long,
        override val trimOutPointMicros: Long,
        override val speed: Double,
        override val audioSettings: AudioSettings,
        private val clip: TimelineClip,
    ) : AudioClipDescription2() {

        // Takes all values from the clip as they are now
        constructor(clip: TimelineClip) : this(
            id = clip.id,
            asset = clip.audio,
            assetDurationMicros = clip.durationMs,
            inPointMicros = clip.startMs,
            trimInPointMicros = clip.trimStartMs,
            trimOutPointMicros = clip.endMs,
            speed = clip.speed,
            audioSettings = clip.audioSettings,
            clip = clip,
        )

        /**
         * The parameters hide the properties of the same names, so the caller's values are used
         * for these five. The id, asset, asset duration and clip always come from this instance.
         */
        override fun copyWith(
            inPointMicros: Long?,
            trimInPointMicros: Long?,
            trimOutPointMicros: Long?,
            speed: Double?,
            audioSettings: AudioSettings?,
        ): AudioClipDescription {
            return AudioClipDescription.InputAudioClipDescriptionImpl(
                id,
                asset,
                assetDurationMicros,
                inPointMicros,
                trimInPointMicros,
                trimOutPointMicros,
                speed,
                audioSettings,
                clip,
            )
        }
    }
}
