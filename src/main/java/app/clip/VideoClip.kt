package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaType

interface VideoClip : TimelineItem {

    val sourceInMicros: Long

    val sourceOutMicros: Long

    /**
     * Length of the whole source asset; trim-out can reach it at most.
     */
    val sourceDurationMicros: Long

    val speed: Double

    val keyframes: MediaType

    val transform: MediaFile.Media

    /**
     * Source span divided by speed, truncated toward zero: source 0 to 3_000_000 at speed 2.0
     * gives 1_500_000. Speed 0 with a positive span gives Long.MAX_VALUE; with an empty span, 0.
     */
    override val durationOnTimelineMicros: Long
        get() = ((sourceOutMicros - sourceInMicros) / speed).toLong()

    /**
     * Returns a copy with the named fields replaced; trackIndex cannot be changed through it.
     */
    fun copy(
        sourceInMicros: Long = this.sourceInMicros,
        sourceOutMicros: Long = this.sourceOutMicros,
        speed: Double = this.speed,
        blendMode: AudioSettings = this.blendMode,
        effects: Framing = this.effects,
        isMuted: Boolean = this.isMuted,
        isStabilized: Boolean = this.isStabilized,
        filter: Effect = this.filter,
        crop: Mask = this.crop,
        opacityCurve: Map<ColorAdjustment, Float> = this.opacityCurve,
    ): VideoClipDescription

    /**
     * Copy for a trim at the start: the timeline in point moves together with the source in point
     * (an overlay keeps its remaining frames where they were).
     */
    fun copyDescription(inPointMicros: Long, trimInPointMicros: Long): VideoClipDescription

    val blendMode: AudioSettings

    val effects: Framing

    val trackIndex: Long

    val isMuted: Boolean

    val crop: Mask

    val opacityCurve: Map<ColorAdjustment, Float>

    val isStabilized: Boolean

    val filter: Effect

}
