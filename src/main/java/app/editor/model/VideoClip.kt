/*
 * Read-only view of a clip on the main video timeline, extending ClipTiming. It exposes the output
 * description along with the source asset and visual settings: framing, flips, filter, mask and
 * per-adjustment float values.
 */
package app.editor.model

import app.clip.OutputMainVideoClipDescription

interface VideoClip : ClipTiming {

    val outputDescription: OutputMainVideoClipDescription

    val asset: MediaFile.Media
    val backgroundStyle: Background
    val clipType: MediaType
    val cropMode: Framing
    val isFlippedHorizontally: Boolean
    val isFlippedVertically: Boolean
    val filter: Effect
    val mask: Mask
    val adjustments: Map<ColorAdjustment, Float>

    /**
     * Blank carries no data, while Solid carries its color as an Int.
     */
    sealed class Background() {
        object Blank : Background()

        data class Solid(val color: Int) : Background()

    }
}
