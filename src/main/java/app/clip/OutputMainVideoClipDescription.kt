/*
 * Wraps a VideoClip from the editor model as an output-side main video item and turns it into an
 * input-side MainVideoClipDescription on any edit. The nested implementation copies the clip's
 * fields once at construction and keeps the clip itself privately. Edits from the generic video
 * copy are routed into copyWith, which adds the current background. copyWith then builds an
 * InputMainVideoClipDescriptionImpl that carries over the fixed identity fields and the same clip.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaType
import app.editor.model.VideoClip

sealed class OutputMainVideoClipDescription : VideoOutputDescription {
    /**
     * Background style of the clip. copy takes no background parameter, so it carries this value
     * over unchanged; only copyWith can replace it.
     */
    abstract val background: VideoClip.Background

    /**
     * Each parameter defaults to the current value, so callers name only what changes. Id, asset,
     * asset duration, in-point and media type are not parameters, so no edit can alter them.
     */
    abstract fun copyWith(
        trimInPointMicros: Long = this.trimInPointMicros,
        trimOutPointMicros: Long = this.trimOutPointMicros,
        speed: Double = this.speed,
        audioSettings: AudioSettings = this.audioSettings,
        background: VideoClip.Background = this.background,
        cropMode: Framing = this.cropMode,
        isHorizontallyFlipped: Boolean = this.isHorizontallyFlipped,
        isVerticallyFlipped: Boolean = this.isVerticallyFlipped,
        filter: Effect = this.filter,
        mask: Mask = this.mask,
        adjustments: Map<ColorAdjustment, Float> = this.adjustments,
    ): MainVideoClipDescription

    /**
     * Fulfils the video copy by forwarding every argument to copyWith along with the current
     * background. Although the declared type is VideoClipDescription, the object returned is a
     * MainVideoClipDescription.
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
    ): VideoClipDescription {
        return copyWith(
            trimInPointMicros = trimInPointMicros,
            trimOutPointMicros = trimOutPointMicros,
            speed = speed,
            audioSettings = audioSettings,
            background = background,
            cropMode = cropMode,
            isHorizontallyFlipped = isHorizontallyFlipped,
            isVerticallyFlipped = isVerticallyFlipped,
            filter = filter,
            mask = mask,
            adjustments = adjustments,
        )
    }

    /**
     * Because clip is a primary-constructor property, it takes part in the generated equals,
     * hashCode and copy even though it is private. Two instances with equal fields but different
     * clips are therefore not equal.
     */
    data class OutputMainVideoClipDescriptionImpl(
        override val id: String,
        override val asset: MediaFile.Media,
        override val assetDurationMicros: Long,

        override val inPointMicros: Long,

        override val trimInPointMicros: Long,
        override val trimOutPointMicros: Long,

        override val speed: Double,
        override val audioSettings: AudioSettings,
        override val background: VideoClip.Background,

        override val type: MediaType,

        override val cropMode: Framing,
        override val isHorizontallyFlipped: Boolean,
        override val isVerticallyFlipped: Boolean,
        override val filter: Effect,
        override val mask: Mask,
        override val adjustments: Map<ColorAdjustment, Float>,

        private val clip: VideoClip,
    ) : OutputMainVideoClipDescription() {
        /**
         * Maps a VideoClip field by field. durationMs goes to assetDurationMicros and startMs to
         * inPointMicros. trimStartMs goes to trimInPointMicros, endMs to trimOutPointMicros,
         * backgroundStyle to background and clipType to type. The values are passed through
         * without conversion.
         */
        constructor(clip: VideoClip) : this(
            id = clip.id,

            asset = clip.asset,
            assetDurationMicros = clip.durationMs,

            inPointMicros = clip.startMs,

            trimInPointMicros = clip.trimStartMs,
            trimOutPointMicros = clip.endMs,

            speed = clip.speed,
            audioSettings = clip.audioSettings,
            background = clip.backgroundStyle,

            type = clip.clipType,

            cropMode = clip.cropMode,
            isHorizontallyFlipped = clip.isFlippedHorizontally,
            isVerticallyFlipped = clip.isFlippedVertically,
            filter = clip.filter,
            mask = clip.mask,
            adjustments = clip.adjustments,

            clip = clip,
        )

        /**
         * Switches the item to the input-side implementation. For example, copyWith(speed = 2.0)
         * returns an InputMainVideoClipDescriptionImpl with speed 2.0. All other editable fields
         * come from the defaults, and the fixed fields and the same VideoClip are taken from this
         * instance.
         */
        override fun copyWith(
            trimInPointMicros: Long,
            trimOutPointMicros: Long,
            speed: Double,
            audioSettings: AudioSettings,
            background: VideoClip.Background,
            cropMode: Framing,
            isHorizontallyFlipped: Boolean,
            isVerticallyFlipped: Boolean,
            filter: Effect,
            mask: Mask,
            adjustments: Map<ColorAdjustment, Float>,
        ): MainVideoClipDescription {
            return MainVideoClipDescription.InputMainVideoClipDescriptionImpl(
                id = id,
                asset = asset,
                assetDurationMicros = assetDurationMicros,
                inPointMicros = inPointMicros,
                trimInPointMicros = trimInPointMicros,
                trimOutPointMicros = trimOutPointMicros,
                speed = speed,
                audioSettings = audioSettings,
                background = background,
                type = type,
                cropMode = cropMode,
                isHorizontallyFlipped = isHorizontallyFlipped,
                isVerticallyFlipped = isVerticallyFlipped,
                filter = filter,
                mask = mask,
                adjustments = adjustments,

                clip = clip,
            )
        }
    }
}
