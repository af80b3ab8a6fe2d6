/*
 * Maps SelectionListener one to one onto the lambdas of SelectionCallbacks, passing every argument
 * unchanged and returning whatever each lambda returns.
 */
package preview.selection

import app.editor.action.EditAction
import app.previewselection.PreviewSelectionAlignment
import app.editor.model.ScreenCoordinate

/**
 * Forwards selection events to the given callbacks.
 */
class SelectionListenerAdapter(private val callbacks: SelectionCallbacks) : SelectionListener {

  override fun onItemDrag(position: ScreenCoordinate, dx: Float, dy: Float, description: EditAction) =
    callbacks.onDrag(position, dx, dy, description)

  /**
   * The tap event goes to the onTapOutside lambda.
   */
  override fun onTap() = callbacks.onTapOutside()

  override fun onAlignmentChanged(alignment: PreviewSelectionAlignment?) =
    callbacks.onAlignment(alignment)
}
