/*
 * Declares the factory for overlay-track clip descriptions. create builds one from a media asset,
 * and duplicate copies an existing one.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Framing
import app.editor.model.MediaFile
import app.editor.model.Mask
import app.editor.model.Effect

interface OverlayClipUpdater {
    /**
     * The crop parameter has the same type as OverlayVideoClipDescription.cropMode, so a
     * non-freehand crop cannot be passed in here.
     */
    fun create(
        asset: MediaFile.Media,
        assetDurationMicros: Long? = null,
        inPointMicros: Long? = null,
        trimInPointMicros: Long? = null,
        trimOutPointMicros: Long? = null,
        speed: Double? = null,
        audioSettings: AudioSettings? = null,
        cropMode: Framing.FreehandFraming? = null,
        isHorizontallyFlipped: Boolean? = null,
        isVerticallyFlipped: Boolean? = null,
        filter: Effect? = null,
        mask: Mask? = null,
        adjustments: Map<ColorAdjustment, Float> = emptyMap()
    ): OverlayVideoClipDescription

    /**
     * Takes and returns the overlay type, keeping access to the wider copy with inPointMicros.
     */
    fun duplicate(clip: OverlayVideoClipDescription): OverlayVideoClipDescription
}
