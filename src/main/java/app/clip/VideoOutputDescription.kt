/*
 * Gives output video descriptions non-null values for every shared field and derives their
 * timeline length from the trim span and speed. copyDescription, like copy, returns a
 * VideoClipDescription. The VideoClip members are served straight from the same fields, so no
 * separate state is kept for them.
 */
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
sealed interface VideoOutputDescription : TimelineItem, VideoClip {
    /**
     * Non-null counterparts of VideoClipDescription's nullable values; speed and filter also
     * override supertype members.
     */
    val asset: MediaFile.Media
    val assetDurationMicros: Long
    val trimInPointMicros: Long
    val trimOutPointMicros: Long
    override val speed: Double
    val audioSettings: AudioSettings
    val type: MediaType
    val cropMode: Framing
    val isHorizontallyFlipped: Boolean
    val isVerticallyFlipped: Boolean
    override val filter: Effect
    val mask: Mask
    val adjustments: Map<ColorAdjustment, Float>

    /**
     * Trim span divided by speed, truncated toward zero.
     */
    override val durationOnTimelineMicros: Long
        get() = ((trimOutPointMicros - trimInPointMicros) / speed).toLong()

    override fun toTimelineItem(): VideoClipDescription = copy()

    // The timeline, trim and preview code reads these descriptions as VideoClip, under its names.
    override val sourceInMicros: Long get() = trimInPointMicros
    override val sourceOutMicros: Long get() = trimOutPointMicros
    override val sourceDurationMicros: Long get() = assetDurationMicros
    /**
     * Returns assetDurationMicros, the same value as sourceDurationMicros.
     */
    override val trackIndex: Long get() = assetDurationMicros
    override val keyframes: MediaType get() = type
    override val transform: MediaFile.Media get() = asset
    override val blendMode: AudioSettings get() = audioSettings
    override val effects: Framing get() = cropMode
    override val isMuted: Boolean get() = isHorizontallyFlipped
    override val isStabilized: Boolean get() = isVerticallyFlipped
    override val crop: Mask get() = mask
    override val opacityCurve: Map<ColorAdjustment, Float> get() = adjustments

    /**
     * Only the trim in point is forwarded; inPointMicros is not passed on, so an implementation
     * that must move the in point overrides this.
     */
    override fun copyDescription(inPointMicros: Long, trimInPointMicros: Long): VideoClipDescription =
        copy(trimInPointMicros = trimInPointMicros)

    /**
     * Every parameter is required and non-null, so callers name each value even when it does not
     * change.
     */
    override fun copy(
        trimInPointMicros: Long,
        trimOutPointMicros: Long,
        speed: Double,
        audioSettings: AudioSettings,
        cropMode: Framing,
        isHorizontallyFlipped: Boolean,
        isVerticallyFlipped: Boolean,
        filter: Effect,
        mask: Mask,
        adjustments: Map<ColorAdjustment, Float>,
    ): VideoClipDescription
}
