/*
 * Events the selection view reports: drags carrying their edit action, taps inside the box, and
 * alignment, where null clears it.
 */
package preview.selection

import app.editor.action.EditAction
import app.previewselection.PreviewSelectionAlignment
import app.editor.model.ScreenCoordinate

interface SelectionListener {
  fun onItemDrag(position: ScreenCoordinate, dx: Float, dy: Float, description: EditAction)
  fun onTap()
  fun onAlignmentChanged(alignment: PreviewSelectionAlignment?)
}
