/*
 * Models a main-track clip as an immutable description, with a data class as its concrete form
 * here. Edits go through copy. The generic copy declared by VideoClipDescription forwards to a
 * wider abstract copy that also takes background. The data class answers that wider copy by
 * calling its own generated copy. id, assetDurationMicros, inPointMicros, type and clip pass
 * through every such edit unchanged, since no copy here takes them.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Framing
import app.editor.model.MediaFile
import app.editor.model.MediaType
import app.editor.model.Mask
import app.editor.model.VideoClip
import app.editor.model.Effect

/**
 * Description for a clip running on the main track.
 */
sealed class MainVideoClipDescription : VideoClipDescription {
    /**
     * The generic copy has no parameter for it, so it can be replaced or cleared only through the
     * wider copy below.
     */
    abstract val background: VideoClip.Background?

    // Keeps the clip's current background.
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
    ): VideoClipDescription = copy(
        asset = asset,
        trimInPointMicros = trimInPointMicros,
        trimOutPointMicros = trimOutPointMicros,
        speed = speed,
        audioSettings = audioSettings,
        background = this.background,
        cropMode = cropMode,
        isHorizontallyFlipped = isHorizontallyFlipped,
        isVerticallyFlipped = isVerticallyFlipped,
        filter = filter,
        mask = mask,
        adjustments = adjustments
    )

    /**
     * Full edit entry point: the generic settings plus background, so callers holding the
     * main-track type can replace or clear the background. It returns MainVideoClipDescription
     * rather than VideoClipDescription, so chained edits keep the narrower type.
     */
    abstract fun copy(
        asset: MediaFile.Media,
        trimInPointMicros: Long?,
        trimOutPointMicros: Long?,
        speed: Double?,
        audioSettings: AudioSettings?,
        background: VideoClip.Background?,
        cropMode: Framing?,
        isHorizontallyFlipped: Boolean?,
        isVerticallyFlipped: Boolean?,
        filter: Effect?,
        mask: Mask?,
        adjustments: Map<ColorAdjustment, Float>
    ): MainVideoClipDescription

    /**
     * Holds every main-track setting. All but id and asset default to null, or to an empty map for
     * adjustments. assetDurationMicros and clip are set only at construction, since no copy method
     * here accepts them.
     */
    data class InputMainVideoClipDescriptionImpl(
        override val id: String,
        override val asset: MediaFile.Media,
        val assetDurationMicros: Long? = null,
        override val inPointMicros: Long? = null,
        override val trimInPointMicros: Long? = null,
        override val trimOutPointMicros: Long? = null,
        override val speed: Double? = null,
        override val audioSettings: AudioSettings? = null,
        override val background: VideoClip.Background? = null,
        override val type: MediaType? = null,
        override val cropMode: Framing? = null,
        override val isHorizontallyFlipped: Boolean? = null,
        override val isVerticallyFlipped: Boolean? = null,
        override val filter: Effect? = null,
        override val mask: Mask? = null,
        override val adjustments: Map<ColorAdjustment, Float> = emptyMap(),
        val clip: VideoClip? = null
    ) : MainVideoClipDescription() {
        /**
         * The named arguments, including id, make this resolve to the data class's generated copy
         * rather than recurse into itself. For example, with background = null on a clip whose
         * inPointMicros is 5000, it returns the same id, inPointMicros 5000 and no background.
         */
        override fun copy(
            asset: MediaFile.Media,
            trimInPointMicros: Long?,
            trimOutPointMicros: Long?,
            speed: Double?,
            audioSettings: AudioSettings?,
            background: VideoClip.Background?,
            cropMode: Framing?,
            isHorizontallyFlipped: Boolean?,
            isVerticallyFlipped: Boolean?,
            filter: Effect?,
            mask: Mask?,
            adjustments: Map<ColorAdjustment, Float>
        ): MainVideoClipDescription = copy(
            id = this.id,
            asset = asset,
            assetDurationMicros = this.assetDurationMicros,
            inPointMicros = this.inPointMicros,
            trimInPointMicros = trimInPointMicros,
            trimOutPointMicros = trimOutPointMicros,
            speed = speed,
            audioSettings = audioSettings,
            background = background,
            type = this.type,
            cropMode = cropMode,
            isHorizontallyFlipped = isHorizontallyFlipped,
            isVerticallyFlipped = isVerticallyFlipped,
            filter = filter,
            mask = mask,
            adjustments = adjustments,
            clip = this.clip
        )
    }

    /**
     * Empty; it gives the type a Companion object that extension functions and properties can be
     * attached to.
     */
    companion object
}
