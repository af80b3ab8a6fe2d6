/*
 * Input to PreviewSelectionView: width, height and margins place the centre-gravity box, rotation
 * and corner radius style it, and type picks the action.
 */
package preview.selection

import app.previewselection.PreviewSelectionAlignment

data class PreviewSelectionUIModel(
  val width: Int,
  val height: Int,
  val marginLeft: Int,
  val marginTop: Int,
  val marginRight: Int,
  val marginBottom: Int,
  val rotation: Float,
  val type: ItemType,
  val alignment: PreviewSelectionAlignment,
  val shouldAnimate: Boolean,
  val selectionCornerRadiusDp: Float
)
