/*
 * Describes a video clip by its asset, trim window, speed, transformation, audio, framing, mute
 * and loop flags, filter, mask and keyframes. It also derives its length on the timeline from the
 * trim window and speed.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaType

sealed interface VideoClipDescription2: Identifiable {

    val asset: MediaFile.Media?

    val trimInPointMicros: Long?

    val trimOutPointMicros: Long?

    val speed: Double?

    val transformation: MediaType

    val audioSettings: AudioSettings

    val framing: Framing

    val isMuted: Boolean?

    val isLooped: Boolean?

    val filter: Effect

    val mask: Mask

    val keyframes: Map<ColorAdjustment, Float>

    /**
     * Null when either trim point or the speed is null. Otherwise it is the trimmed span divided
     * by speed and truncated. For example, out 10_000_000, in 4_000_000 and speed 1.5 gives
     * 4_000_000.
     */
    val timelineDurationMicros: Long?
        get() {
            val t0 = trimOutPointMicros ?: return null
            val t1 = trimInPointMicros ?: return null
            val sp = speed ?: return null
            return ((t0 - t1) / sp).toLong()
        }

    /**
     * There is no parameter for transformation, id or in point, so this call cannot change them.
     * The trim parameters are named trimStart and trimEnd rather than after the properties.
     */
    fun copyWith(
        asset: MediaFile.Media? = this.asset,
        trimStart: Long? = this.trimInPointMicros,
        trimEnd: Long? = this.trimOutPointMicros,
        speed: Double? = this.speed,
        audioSettings: AudioSettings = this.audioSettings,
        framing: Framing = this.framing,
        isMuted: Boolean? = this.isMuted,
        isLooped: Boolean? = this.isLooped,
        filter: Effect = this.filter,
        mask: Mask = this.mask,
        keyframes: Map<ColorAdjustment, Float> = this.keyframes,
    ): VideoClipDescription2
}
