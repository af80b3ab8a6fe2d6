/*
 * Contract for building a caption description from every caption property. Unlike
 * InputCaptionDescriptionImpl, its parameters include no id.
 */
package app.clip

import app.editor.model.Mask
import app.editor.model.NormalizedScreenCoordinate

interface CaptionFactory {
    fun createCaption(
        text: String,
        inPointMicros: Long,
        durationOnTimelineMicros: Long,
        fontPath: String,
        fontColor: Int?,
        fontSize: Int,
        position: NormalizedScreenCoordinate?,
        rotation: Float,
        backgroundColor: Int?,
        scale: Float,
        mask: Mask?,
    ): CaptionDescription
}
