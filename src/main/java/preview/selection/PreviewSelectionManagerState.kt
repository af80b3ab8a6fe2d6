/*
 * Snapshot of one item's selection; SelectionCallbacks turns it into a PreviewSelectionUIModel,
 * using position x as the left margin and negated y as the top margin.
 */
package preview.selection

import app.previewselection.PreviewSelectionAlignment
import app.editor.model.ScreenCoordinate

data class PreviewSelectionManagerState(
  val itemId: String,
  val isSelected: Boolean,
  val selectionWidth: Int,
  val selectionHeight: Int,
  val position: ScreenCoordinate,
  val rotation: Float,
  val type: ItemType,
  val alignment: PreviewSelectionAlignment,
  val shouldAnimate: Boolean,
  val selectionCornerRadiusDp: Float
)
