/*
 * Describes a caption overlay through its text, its timing in microseconds, its font, its colors,
 * its scale and an optional mask. Its one implementation, a data class, also carries a position, a
 * rotation and a caption source.
 */
package app.clip

import app.editor.model.CaptionSource
import app.editor.model.Mask
import app.editor.model.NormalizedScreenCoordinate

sealed class CaptionDescription : OverlayClip {
    abstract override val inPointMicros: Long
    abstract val durationOnTimelineMicros: Long
    abstract val text: String
    abstract val fontPath: String
    abstract val fontSize: Int
    abstract val fontColor: Int?
    abstract val scale: Float
    abstract val backgroundColor: Int?
    abstract val mask: Mask?
    data class InputCaptionDescriptionImpl(
        override val id: String,
        override val text: String,
        override val inPointMicros: Long,
        override val durationOnTimelineMicros: Long,
        override val fontPath: String,
        override val fontColor: Int?,
        override val fontSize: Int,
        val position: NormalizedScreenCoordinate?,
        val rotation: Float,
        override val backgroundColor: Int?,
        override val scale: Float,
        override val mask: Mask?,
        val caption: CaptionSource?,
    ) : CaptionDescription()

    companion object
}
