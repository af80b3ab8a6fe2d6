/*
 * A four-argument action that relays a drag's position, scale and rotation deltas, plus the edit
 * action, to the component's listener. With no listener set, the call does nothing.
 */
package app.previewselection

import app.editor.action.EditAction
import app.editor.model.ScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.selection.PreviewSelectionContainerComponent

class PreviewSelectionDragAction(private val component: PreviewSelectionContainerComponent) : Function4<ScreenCoordinate, Float, Float, EditAction, Unit> {
    override operator fun invoke(positionDiff: ScreenCoordinate, scaleDiff: Float, rotationDiff: Float, action: EditAction): Unit {
        component.listener?.onSelectionDragged(positionDiff, scaleDiff, rotationDiff, action)
        return
    }
}
