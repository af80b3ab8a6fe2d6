/*
 * Passes overlay drag updates, together with their EditAction, on to the component listener's
 * onOverlayDragged.
 */
package app.previewplayer

import app.editor.action.EditAction
import app.editor.model.ScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class OverlayMoveListener(
    private val component: PreviewPlayerComponent,
) : (ScreenCoordinate, Float, Float, EditAction) -> Unit {
    override fun invoke(positionDiff: ScreenCoordinate, dx: Float, dy: Float, action: EditAction) {
        // The position delta is converted with scaleByCoefficients, while the raw dx/dy floats and
        // the action pass unchanged.
        component.listener?.onOverlayDragged(PreviewPlayerComponent.scaleByCoefficients(component, positionDiff), dx, dy, action)
    }
}
