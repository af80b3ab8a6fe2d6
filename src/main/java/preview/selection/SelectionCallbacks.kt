package preview.selection

import app.editor.action.EditAction
import app.previewselection.PreviewSelectionAlignment
import app.editor.model.ScreenCoordinate

/**
 * These are plain function holders, adapted into a SelectionListener by SelectionListenerAdapter.
 * onDrag's anchor receives the listener's position.
 */
class SelectionCallbacks(
  val onTapOutside: () -> Unit,
  val onDrag: (anchor: ScreenCoordinate, dx: Float, dy: Float, description: EditAction) -> Unit,
  val onAlignment: (PreviewSelectionAlignment?) -> Unit
) {
  var view: PreviewSelectionView? = null
  var state: PreviewSelectionManagerState? = null
}
