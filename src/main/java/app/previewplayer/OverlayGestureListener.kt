/*
 * Passes overlay gesture updates to the component listener's onOverlayTrimmed.
 */
package app.previewplayer

import app.editor.model.ScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class OverlayGestureListener(
    private val component: PreviewPlayerComponent,
) : (ScreenCoordinate, Float, Float, Boolean) -> Unit {
    override fun invoke(positionDiff: ScreenCoordinate, dx: Float, dy: Float, finished: Boolean) {
        // Only positionDiff is rescaled for the component; dx, dy and finished are forwarded as
        // received.
        component.listener?.onOverlayTrimmed(PreviewPlayerComponent.scaleByCoefficients(component, positionDiff), dx, dy, finished)
    }
}
