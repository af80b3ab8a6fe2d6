/*
 * Immutable display model for the photo toolbar: it holds a duration in seconds instead of a
 * speed, has no volume component, and adds a background palette and a nullable selected item.
 */
package app.toolbar

import app.adjustment.ui.AdjustmentComponentUIModel
import app.editor.action2.ClipProperty
import app.filter.FilterComponentUIModel
import app.palette.PaletteComponentUIModel
import mask.ui.MaskComponentUiModel

data class PhotoToolbarUIModel(
    val currentDurationSeconds: Float,
    val itemsStatus: ToolbarItemsStatus,
    val clipBackgroundPalette: PaletteComponentUIModel,
    val filterComponentUIModel: FilterComponentUIModel,
    val adjustmentComponentUIModel: AdjustmentComponentUIModel,
    val maskComponentUIModel: MaskComponentUiModel,
    val selectedToolbarItemType: ClipProperty?,
)
