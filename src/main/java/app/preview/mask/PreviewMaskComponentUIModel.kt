/*
 * Render model that updateMask compares by value, so an equal model skips rebuilding the outline
 * and handles.
 */
package app.preview.mask

import app.editor.model.Mask
import app.editor.model.ScreenCoordinate

data class PreviewMaskComponentUIModel(
    val elementWidth: Float,
    val elementHeight: Float,
    val elementPosition: ScreenCoordinate,
    val elementRotation: Float,
    val mask: Mask,
    val isShown: Boolean
)
