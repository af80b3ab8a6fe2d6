package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.CropMode
import app.editor.model.MediaFile
import app.editor.model.Mask
import app.editor.model.VisualEffect

/**
 * Creates and duplicates overlay-track descriptions. create takes an inPointMicros, accepts only a
 * free-form crop, and has no background parameter.
 */
interface OverlayClipUpdater {
    fun create(
        asset: MediaFile.Media,
        assetDurationMicros: Long? = null,
        inPointMicros: Long? = null,
        trimInPointMicros: Long? = null,
        trimOutPointMicros: Long? = null,
        speed: Double? = null,
        audioSettings: AudioSettings? = null,
        cropMode: CropMode.FreeFormCrop? = null,
        isHorizontallyFlipped: Boolean? = null,
        isVerticallyFlipped: Boolean? = null,
        filter: VisualEffect? = null,
        mask: Mask? = null,
        adjustments: Map<ColorAdjustment, Float> = emptyMap()
    ): OverlayVideoClipDescription

    fun duplicate(clip: OverlayVideoClipDescription): OverlayVideoClipDescription
}
