package app.clip

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaType

/**
 * What main-track and overlay video clip descriptions share. copy edits everything but id,
 * inPointMicros and type.
 */
interface VideoClipDescription : Identifiable {
    val asset: MediaFile.Media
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
}
