/*
 * Declares the factory for main-track clip descriptions. create builds one from a media asset,
 * with every other setting optional and nullable and adjustments defaulting to an empty map.
 * duplicate copies an existing description.
 */
package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Framing
import app.editor.model.MediaFile
import app.editor.model.Mask
import app.editor.model.VideoClip
import app.editor.model.Effect

/**
 * Creates and duplicates main-track descriptions. Unlike OverlayClipUpdater.create, create here
 * accepts a background and any Framing but no inPointMicros.
 */
interface MainClipUpdater {
    /**
     * Takes and returns the main-track type, so the copy still exposes background and the wider
     * copy.
     */
    fun duplicate(clip: MainVideoClipDescription): MainVideoClipDescription

    /**
     * @see MainVideoClipDescription
     */
    fun create(
        asset: MediaFile.Media,
        assetDurationMicros: Long? = null,
        trimInPointMicros: Long? = null,
        trimOutPointMicros: Long? = null,
        speed: Double? = null,
        audioSettings: AudioSettings? = null,
        cropMode: Framing? = null,
        background: VideoClip.Background? = null,
        isHorizontallyFlipped: Boolean? = null,
        isVerticallyFlipped: Boolean? = null,
        filter: Effect? = null,
        mask: Mask? = null,
        adjustments: Map<ColorAdjustment, Float> = emptyMap()

    ): MainVideoClipDescription
}
