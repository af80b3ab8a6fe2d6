/*
 * Wraps a caption from the editor model as an output-side timeline item and turns it into an
 * input-side CaptionDescription whenever it is edited. The nested implementation is built from a
 * CaptionSource and keeps that source as a reference. Positional edits through copy and full edits
 * through copyWith both end in copyWith. The result is an InputCaptionDescriptionImpl that keeps
 * the same id and source caption. toTimelineItem is the same conversion with every value left as
 * it is.
 */
package app.clip

import app.editor.model.CaptionSource
import app.editor.model.Mask
import app.editor.model.NormalizedScreenCoordinate

sealed class OutputCaptionDescription : VisualOutputDescription {
    abstract val text: String
    abstract val fontPath: String
    abstract val fontColor: Int
    abstract val fontSize: Int
    abstract val normalizedWidth: Float
    abstract val normalizedHeight: Float
    abstract val backgroundColor: Int
    abstract val scale: Float
    abstract val mask: Mask

    /**
     * Fulfils the positional copy from VisualOutputDescription by forwarding to copyWith, so every
     * caption field not named here keeps its current value. The declared type is OverlayClip, but
     * the object returned is the CaptionDescription built by copyWith.
     */
    override fun copy(
        inPointMicros: Long,
        durationOnTimelineMicros: Long,
        position: NormalizedScreenCoordinate,
        rotation: Float
    ): OverlayClip {
        return copyWith(
            inPointMicros = inPointMicros,
            durationOnTimelineMicros = durationOnTimelineMicros,
            position = position,
            rotation = rotation,
        )
    }

    /**
     * Calling copy with no arguments takes the interface defaults, which are the current in-point,
     * duration, position and rotation. The cast holds because copy always goes through copyWith,
     * which returns a CaptionDescription.
     */
    override fun toTimelineItem(): CaptionDescription =
        copy() as CaptionDescription

    /**
     * Each parameter defaults to the current value, so callers name only what changes. fontColor
     * and backgroundColor accept null here although the matching properties are non-null Int.
     */
    abstract fun copyWith(
        text: String = this.text,
        inPointMicros: Long = this.inPointMicros,
        durationOnTimelineMicros: Long = this.durationOnTimelineMicros,
        fontPath: String = this.fontPath,
        fontColor: Int? = this.fontColor,
        fontSize: Int = this.fontSize,
        position: NormalizedScreenCoordinate = this.position,
        rotation: Float = this.rotation,
        backgroundColor: Int? = this.backgroundColor,
        scale: Float = this.scale,
        mask: Mask = this.mask,
    ): CaptionDescription

    /**
     * Output-side caption that holds the CaptionSource it was built from, so every edited copy can
     * pass the same source along.
     */
    data class OutputCaptionDescriptionImpl(
        override val id: String,
        override val text: String,
        override val inPointMicros: Long,
        override val durationOnTimelineMicros: Long,
        override val fontPath: String,
        override val fontColor: Int,
        override val fontSize: Int,
        override val position: NormalizedScreenCoordinate,
        override val normalizedWidth: Float,
        override val normalizedHeight: Float,
        override val rotation: Float,
        override val backgroundColor: Int,
        override val scale: Float,
        override val mask: Mask,
        val caption: CaptionSource,
    ) : OutputCaptionDescription() {
        /**
         * Builds from a CaptionSource. timelineInPointMicros becomes inPointMicros and
         * captionStyle becomes mask; every other field is taken from the property of the same
         * name.
         */
        constructor(caption: CaptionSource) : this(
            id = caption.id,

            text = caption.text,
            inPointMicros = caption.timelineInPointMicros,
            durationOnTimelineMicros = caption.durationOnTimelineMicros,

            fontPath = caption.fontPath,
            fontColor = caption.fontColor,
            fontSize = caption.fontSize,

            position = caption.position,
            normalizedWidth = caption.normalizedWidth,
            normalizedHeight = caption.normalizedHeight,

            rotation = caption.rotation,
            backgroundColor = caption.backgroundColor,
            scale = caption.scale,
            mask = caption.captionStyle,

            caption = caption,
        )

        /**
         * Produces an input-side caption with this id and this source caption, so the edited item
         * stays tied to the original. For example, copyWith(text = "Hi") yields an
         * InputCaptionDescriptionImpl whose text is "Hi" and whose other passed fields equal this
         * one's.
         */
        override fun copyWith(
            text: String,
            inPointMicros: Long,
            durationOnTimelineMicros: Long,
            fontPath: String,
            fontColor: Int?,
            fontSize: Int,
            position: NormalizedScreenCoordinate,
            rotation: Float,
            backgroundColor: Int?,
            scale: Float,
            mask: Mask,
        ): CaptionDescription =
            CaptionDescription.InputCaptionDescriptionImpl(
                id = id,
                text = text,
                inPointMicros = inPointMicros,
                durationOnTimelineMicros = durationOnTimelineMicros,
                fontPath = fontPath,
                fontColor = fontColor,
                fontSize = fontSize,
                position = position,
                rotation = rotation,
                backgroundColor = backgroundColor,
                scale = scale,
                mask = mask,
                caption = caption,
            )
    }
}
