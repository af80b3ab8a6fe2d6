/*
 * Receives three kinds of gesture from the mask overlay: resizes with four screen deltas, moves
 * with displacement and rotation, and taps. MaskEventDispatcher forwards all three to the
 * controller.
 */
package app.preview.mask

import app.editor.model.ScreenCoordinate

interface PreviewMaskListener {
    fun onMaskResized(
        widthDiff: ScreenCoordinate,
        heightDiff: ScreenCoordinate,
        featherDiff: ScreenCoordinate,
        cornerDiff: ScreenCoordinate,
        isFinal: Boolean
    )

    fun onTap()

    fun onMaskMoved(screenMovement: ScreenCoordinate, rotationChange: Float, pivotRotation: Float, isFinal: Boolean)
}
