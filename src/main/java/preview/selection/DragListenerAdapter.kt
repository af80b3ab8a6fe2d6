/*
 * Forwards each two-finger transform move to the view's listener as a drag wrapped in
 * SilentUpdate; moves are dropped while the view has no edit action.
 */
package preview.selection

import app.ui.handlers.TransformListener
import app.editor.model.ScreenCoordinate
import app.editor.action.EditAction

class DragListenerAdapter(private val view: PreviewSelectionView) : TransformListener {
  override fun onTransform(position: ScreenCoordinate, dx: Float, dy: Float) {
    val description = view.actionDescription ?: return
    view.listener?.onItemDrag(
      position,
      dx,
      dy,
      description = EditAction.SilentUpdate(description),
    )
  }
}
