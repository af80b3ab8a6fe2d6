/*
 * Implements PreviewMaskListener by passing resize and move gestures unchanged to the controller's
 * callbacks. A tap flips the controller's interactive flag, then re-renders from the controller's
 * stored state if it has one.
 */
package app.preview.mask

import app.editor.model.ScreenCoordinate

class MaskEventDispatcher(private val controller: PreviewMaskController) : PreviewMaskListener {
    override fun onMaskResized(
        widthDiff: ScreenCoordinate,
        heightDiff: ScreenCoordinate,
        featherDiff: ScreenCoordinate,
        cornerDiff: ScreenCoordinate,
        isFinal: Boolean
    ) {
        controller.onElementResized(widthDiff, heightDiff, featherDiff, cornerDiff, isFinal)
    }

    override fun onTap() {
        controller.interactive = !controller.interactive
        // When no state has been stored, nothing is redrawn, and the flipped flag only takes
        // effect on the next updateMask call.
        controller.state?.let { controller.updateMask(it) }
    }

    override fun onMaskMoved(
        screenMovement: ScreenCoordinate,
        rotationChange: Float,
        pivotRotation: Float,
        isFinal: Boolean
    ) {
        controller.onElementMoved(screenMovement, rotationChange, pivotRotation, isFinal)
    }
}
