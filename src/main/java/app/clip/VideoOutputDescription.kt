package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaType

/**
 * What output video clip descriptions share. copy edits everything but id, asset, in point and
 * type, and gives an input description back.
 */
sealed interface VideoOutputDescription : TimelineItem {
    val asset: MediaFile.Media
    val assetDurationMicros: Long
    val trimInPointMicros: Long
    val trimOutPointMicros: Long
    val speed: Double
    val audioSettings: AudioSettings
    val type: MediaType
    val cropMode: Framing
    val isHorizontallyFlipped: Boolean
    val isVerticallyFlipped: Boolean
    val filter: Effect
    val mask: Mask
    val adjustments: Map<ColorAdjustment, Float>

    /**
     * Trim span divided by speed, truncated toward zero.
     */
    override val durationOnTimelineMicros: Long
        get() = ((trimOutPointMicros - trimInPointMicros) / speed).toLong()

    override fun toTimelineItem(): VideoClipDescription = copy()

    fun copy(
        trimInPointMicros: Long = this.trimInPointMicros,
        trimOutPointMicros: Long = this.trimOutPointMicros,
        speed: Double = this.speed,
        audioSettings: AudioSettings = this.audioSettings,
        cropMode: Framing = this.cropMode,
        isHorizontallyFlipped: Boolean = this.isHorizontallyFlipped,
        isVerticallyFlipped: Boolean = this.isVerticallyFlipped,
        filter: Effect = this.filter,
        mask: Mask = this.mask,
        adjustments: Map<ColorAdjustment, Float> = this.adjustments,
    ): VideoClipDescription
}
