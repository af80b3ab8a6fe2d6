/*
 * Models an overlay-track clip as an immutable description, with a data class as its concrete form
 * here. Its crop is narrowed to FreehandFraming, and it has no background. The generic copy from
 * VideoClipDescription forwards to a wider abstract copy that also takes inPointMicros, passing
 * the current in-point. The data class fulfils that wider copy with its generated copy, keeping
 * id, assetDurationMicros, type and clip.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Framing
import app.editor.model.MediaFile
import app.editor.model.MediaType
import app.editor.model.Mask
import app.editor.model.ProjectAssetSource
import app.editor.model.Effect

/**
 * Description for a clip running on the overlay track.
 */
sealed class OverlayVideoClipDescription : VideoClipDescription, OverlayClip {
    /**
     * Narrows the inherited crop type. Because of this, the generic copy, which accepts any
     * Framing, must filter its argument before forwarding it.
     */
    abstract override val cropMode: Framing.FreehandFraming?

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
        inPointMicros = this.inPointMicros,
        asset = asset,
        trimInPointMicros = trimInPointMicros,
        trimOutPointMicros = trimOutPointMicros,
        speed = speed,
        audioSettings = audioSettings,
        // Only a free-form crop is taken over; any other crop keeps the current one.
        cropMode = cropMode as? Framing.FreehandFraming ?: this.cropMode,
        isHorizontallyFlipped = isHorizontallyFlipped,
        isVerticallyFlipped = isVerticallyFlipped,
        filter = filter,
        mask = mask,
        adjustments = adjustments
    )

    /**
     * Wider edit entry point that also takes inPointMicros and a FreehandFraming crop. Through the
     * generic copy, a null crop argument also keeps the current crop, because null fails the cast
     * and reaches the elvis fallback. So only this method can set cropMode to null.
     */
    abstract fun copy(
        inPointMicros: Long?,
        asset: MediaFile.Media,
        trimInPointMicros: Long?,
        trimOutPointMicros: Long?,
        speed: Double?,
        audioSettings: AudioSettings?,
        cropMode: Framing.FreehandFraming?,
        isHorizontallyFlipped: Boolean?,
        isVerticallyFlipped: Boolean?,
        filter: Effect?,
        mask: Mask?,
        adjustments: Map<ColorAdjustment, Float>
    ): OverlayVideoClipDescription

    /**
     * Holds every overlay setting. All but id and asset default to null, or to an empty map for
     * adjustments. clip is a ProjectAssetSource here rather than the VideoClip used on the main
     * track. assetDurationMicros, type and clip are taken by no copy method shown, so they stay as
     * constructed.
     */
    data class InputOverlayVideoClipDescriptionImpl(
        override val id: String,
        override val asset: MediaFile.Media,
        val assetDurationMicros: Long? = null,
        override val inPointMicros: Long? = null,
        override val trimInPointMicros: Long? = null,
        override val trimOutPointMicros: Long? = null,
        override val speed: Double? = null,
        override val audioSettings: AudioSettings? = null,
        override val type: MediaType? = null,
        override val cropMode: Framing.FreehandFraming? = null,
        override val isHorizontallyFlipped: Boolean? = null,
        override val isVerticallyFlipped: Boolean? = null,
        override val filter: Effect? = null,
        override val mask: Mask? = null,
        override val adjustments: Map<ColorAdjustment, Float> = emptyMap(),
        val clip: ProjectAssetSource? = null
    ) : OverlayVideoClipDescription() {
        /**
         * The named arguments, including id, select the generated data class copy, so this does
         * not recurse. Unlike the main-track version, inPointMicros comes from the argument.
         * Through the generic copy it equals this.inPointMicros, so an in-point of 2000000 stays
         * 2000000.
         */
        override fun copy(
            inPointMicros: Long?,
            asset: MediaFile.Media,
            trimInPointMicros: Long?,
            trimOutPointMicros: Long?,
            speed: Double?,
            audioSettings: AudioSettings?,
            cropMode: Framing.FreehandFraming?,
            isHorizontallyFlipped: Boolean?,
            isVerticallyFlipped: Boolean?,
            filter: Effect?,
            mask: Mask?,
            adjustments: Map<ColorAdjustment, Float>
        ): OverlayVideoClipDescription = copy(
            id = this.id,
            asset = asset,
            assetDurationMicros = this.assetDurationMicros,
            inPointMicros = inPointMicros,
            trimInPointMicros = trimInPointMicros,
            trimOutPointMicros = trimOutPointMicros,
            speed = speed,
            audioSettings = audioSettings,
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
     * Empty; it gives the type a Companion object that extensions can be attached to.
     */
    companion object
}
