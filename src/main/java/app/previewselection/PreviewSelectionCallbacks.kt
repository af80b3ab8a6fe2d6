/*
 * Forwards each PreviewSelectionListener event unchanged to the matching lambda held by a
 * PreviewSelectionContainerManager, so a component's listener drives that manager's callbacks. A
 * cleared selection maps to onClearSelection, and the other four events go to the lambda of the
 * same name.
 */
package app.previewselection

import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.model.ScreenCoordinate

class PreviewSelectionCallbacks(
    private val manager: PreviewSelectionContainerManager
) : PreviewSelectionListener {
    override fun onSelectionDragged(
        positionDiff: ScreenCoordinate,
        scaleDiff: Float,
        rotationDiff: Float,
        action: EditAction
    ): Unit {
        manager.onSelectionDragged(positionDiff, scaleDiff, rotationDiff, action)
        return
    }

    override fun onSelectionCleared(): Unit {
        manager.onClearSelection()
        return
    }

    override fun onCenteredVerticallyChanged(isCentered: Boolean): Unit {
        manager.onCenteredVerticallyChanged(isCentered)
        return
    }

    /**
     * A null clip, meaning no item is selected, is passed on as is.
     */
    override fun onActionSelected(clip: Clip?): Unit {
        manager.onActionSelected(clip)
        return
    }

    override fun onCenteredHorizontallyChanged(isCentered: Boolean): Unit {
        manager.onCenteredHorizontallyChanged(isCentered)
        return
    }
}
