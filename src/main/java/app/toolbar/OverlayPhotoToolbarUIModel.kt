/*
 * Display values for the overlay photo toolbar: duration in seconds, item states, filter,
 * adjustment and mask component models, and the selected toolbar item, null if none.
 */
package app.toolbar

import app.adjustment.ui.AdjustmentComponentUIModel
import app.editor.action2.ClipProperty
import app.filter.FilterComponentUIModel
import mask.ui.MaskComponentUiModel

data class OverlayPhotoToolbarUIModel(
  val currentDurationSeconds: Float,
  val itemsStatus: ToolbarItemsStatus,
  val filterComponentUIModel: FilterComponentUIModel,
  val adjustmentComponentUIModel: AdjustmentComponentUIModel,
  val maskComponentUIModel: MaskComponentUiModel,
  val selectedToolbarItemType: ClipProperty?,
)
