package preview.selection

import app.editor.action.EditAction
import app.previewselection.PreviewSelectionAlignment
import app.editor.model.ScreenCoordinate
import androidx.core.view.isGone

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

  /**
   * Shows the selection box for [state], or hides it when nothing is selected. The box is centred
   * in the canvas-sized view and shifted by the item's position (y points up, margins down).
   */
  @JvmName("applyState")
  fun setState(state: PreviewSelectionManagerState?) {
    this.state = state
    val view = view ?: return
    view.isGone = state == null
    if (state == null) return
    view.bindState(
      PreviewSelectionUIModel(
        width = state.selectionWidth,
        height = state.selectionHeight,
        marginLeft = state.position.x.toInt(),
        marginTop = -state.position.y.toInt(),
        marginRight = 0,
        marginBottom = 0,
        rotation = state.rotation,
        type = state.type,
        alignment = state.alignment,
        shouldAnimate = state.shouldAnimate,
        selectionCornerRadiusDp = state.selectionCornerRadiusDp
      )
    )
  }
}
