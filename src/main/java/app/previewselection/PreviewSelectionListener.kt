/*
 * The callback contract for selection events from the preview: drag deltas, clearing, tap
 * selection of a clip or of none, and horizontal and vertical centering changes.
 */
package app.previewselection

import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.model.ScreenCoordinate

interface PreviewSelectionListener {
    fun onSelectionDragged(
        positionDiff: ScreenCoordinate,
        scaleDiff: Float,
        rotationDiff: Float,
        action: EditAction
    ): Unit

    fun onSelectionCleared(): Unit

    fun onCenteredVerticallyChanged(isCentered: Boolean): Unit

    fun onActionSelected(clip: Clip?): Unit

    fun onCenteredHorizontallyChanged(isCentered: Boolean): Unit
}
