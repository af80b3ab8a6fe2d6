/*
 * Defines the members that main-track and overlay video clip descriptions share, with every value
 * but the asset and adjustments nullable, and an overlay description read from the engine. That
 * overlay turns each edit into an input overlay description through its private input builder. The
 * builder fills unchanged values from the current ones and always keeps the id, asset duration,
 * type and engine clip. Its position and rotation live in the free-form crop, so reading them and
 * moving the overlay both go through cropMode.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaType
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectAssetSource

/**
 * What main-track and overlay video clip descriptions share. copy edits everything but id,
 * inPointMicros and type.
 */
interface VideoClipDescription : Identifiable {
    val asset: MediaFile.Media
    /**
     * Null means unset; OverlayVideoClipDescriptionImpl narrows these trim values to non-null
     * Long.
     */
    val trimInPointMicros: Long?
    val trimOutPointMicros: Long?
    val speed: Double?
    val audioSettings: AudioSettings?
    val type: MediaType?
    val cropMode: Framing?
    val isHorizontallyFlipped: Boolean?
    val isVerticallyFlipped: Boolean?
    val filter: Effect?
    val mask: Mask?
    val adjustments: Map<ColorAdjustment, Float>

    /**
     * No parameter has a default, so a caller passes the current value for each field it means to
     * keep. The overlay implementation falls back to its own crop when cropMode is null or not
     * free-form.
     */
    fun copy(
        asset: MediaFile.Media,
        trimInPointMicros: Long?,
        trimOutPointMicros: Long?,
        speed: Double?,
        audioSettings: AudioSettings?,
        cropMode: Framing?,
        isHorizontallyFlipped: Boolean?,
        isVerticallyFlipped: Boolean?,
        filter: Effect?,
        mask: Mask?,
        adjustments: Map<ColorAdjustment, Float>
    ): VideoClipDescription

    /**
     * An overlay clip on the engine, read for output; [clip] is the engine clip it was read from.
     * Position and rotation are those of its free-form crop. Every copy gives an input
     * description that keeps [clip], so the engine reuses that clip.
     */
    data class OverlayVideoClipDescriptionImpl(
        override val id: String,
        override val asset: MediaFile.Media,
        override val assetDurationMicros: Long,
        override val inPointMicros: Long,
        override val trimInPointMicros: Long,
        override val trimOutPointMicros: Long,
        override val speed: Double,
        override val audioSettings: AudioSettings,
        override val type: MediaType,
        override val cropMode: Framing.FreehandFraming,
        override val isHorizontallyFlipped: Boolean,
        override val isVerticallyFlipped: Boolean,
        override val filter: Effect,
        override val mask: Mask,
        override val adjustments: Map<ColorAdjustment, Float>,
        val clip: ProjectAssetSource,
    ) : VideoOutputDescription, VisualOutputDescription, VideoClipDescription, OverlayClip {

        /**
         * Read from the crop and not stored apart, so the timeline copy that moves the overlay
         * writes position and rotation back through cropMode.copy.
         */
        override val position: NormalizedScreenCoordinate
            get() = cropMode.position

        override val rotation: Float
            get() = cropMode.rotation

        /**
         * Takes the trim-span-over-speed rule of VideoOutputDescription: trim 1,000,000 to
         * 5,000,000 at speed 2.0 gives 2,000,000 on the timeline. The OverlayClip copy inverts it,
         * setting trim out to trim in plus duration times speed, truncated.
         */
        override val durationOnTimelineMicros: Long
            get() = super<VideoOutputDescription>.durationOnTimelineMicros

        /**
         * With no arguments, input carries every current value into an input overlay description,
         * clip included.
         */
        override fun toTimelineItem(): OverlayVideoClipDescription = input()

        /**
         * Unlike the default in VideoOutputDescription, which forwards only the trim in point,
         * this also moves the in point. Trim out stays, so raising trim in from 0 to 500,000
         * shortens the source span by 500,000.
         */
        override fun copyDescription(inPointMicros: Long, trimInPointMicros: Long): VideoClipDescription =
            input(inPointMicros = inPointMicros, trimInPointMicros = trimInPointMicros)

        /**
         * Every edit of this class ends here. Defaults are the current values. The id,
         * assetDurationMicros, type and clip are always taken from this, and cropMode is typed
         * FreehandFraming so the result keeps a free-form crop.
         */
        private fun input(
            inPointMicros: Long = this.inPointMicros,
            asset: MediaFile.Media = this.asset,
            trimInPointMicros: Long? = this.trimInPointMicros,
            trimOutPointMicros: Long? = this.trimOutPointMicros,
            speed: Double? = this.speed,
            audioSettings: AudioSettings? = this.audioSettings,
            cropMode: Framing.FreehandFraming = this.cropMode,
            isHorizontallyFlipped: Boolean? = this.isHorizontallyFlipped,
            isVerticallyFlipped: Boolean? = this.isVerticallyFlipped,
            filter: Effect? = this.filter,
            mask: Mask? = this.mask,
            adjustments: Map<ColorAdjustment, Float> = this.adjustments,
        ) = OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl(
            id = id,
            asset = asset,
            assetDurationMicros = assetDurationMicros,
            inPointMicros = inPointMicros,
            trimInPointMicros = trimInPointMicros,
            trimOutPointMicros = trimOutPointMicros,
            speed = speed,
            audioSettings = audioSettings,
            type = type,
            cropMode = cropMode,
            isHorizontallyFlipped = isHorizontallyFlipped,
            isVerticallyFlipped = isVerticallyFlipped,
            filter = filter,
            mask = mask,
            adjustments = adjustments,
            clip = clip,
        )

        /** A crop that is not free-form keeps the current one, as on the overlay input side. */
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
        ): VideoClipDescription = input(
            trimInPointMicros = trimInPointMicros,
            trimOutPointMicros = trimOutPointMicros,
            speed = speed,
            audioSettings = audioSettings,
            cropMode = cropMode as? Framing.FreehandFraming ?: this.cropMode,
            isHorizontallyFlipped = isHorizontallyFlipped,
            isVerticallyFlipped = isVerticallyFlipped,
            filter = filter,
            mask = mask,
            adjustments = adjustments,
        )

        /**
         * The VideoClipDescription form also swaps the asset. Nulls for trim, speed, settings,
         * flips, filter or mask pass into the input description as unset values, while a null
         * cropMode keeps the current crop.
         */
        override fun copy(
            asset: MediaFile.Media,
            trimInPointMicros: Long?,
            trimOutPointMicros: Long?,
            speed: Double?,
            audioSettings: AudioSettings?,
            cropMode: Framing?,
            isHorizontallyFlipped: Boolean?,
            isVerticallyFlipped: Boolean?,
            filter: Effect?,
            mask: Mask?,
            adjustments: Map<ColorAdjustment, Float>
        ): VideoClipDescription = input(
            asset = asset,
            trimInPointMicros = trimInPointMicros,
            trimOutPointMicros = trimOutPointMicros,
            speed = speed,
            audioSettings = audioSettings,
            cropMode = cropMode as? Framing.FreehandFraming ?: this.cropMode,
            isHorizontallyFlipped = isHorizontallyFlipped,
            isVerticallyFlipped = isVerticallyFlipped,
            filter = filter,
            mask = mask,
            adjustments = adjustments,
        )

        /**
         * Moves or stretches the overlay on the timeline: the trim out follows the new duration
         * at the clip's speed, and position and rotation go into the free-form crop.
         */
        override fun copy(
            inPointMicros: Long,
            durationOnTimelineMicros: Long,
            position: NormalizedScreenCoordinate,
            rotation: Float,
        ): OverlayClip = input(
            inPointMicros = inPointMicros,
            trimOutPointMicros = trimInPointMicros + (durationOnTimelineMicros * speed).toLong(),
            cropMode = cropMode.copy(position = position, rotation = rotation),
        )
    }
}
