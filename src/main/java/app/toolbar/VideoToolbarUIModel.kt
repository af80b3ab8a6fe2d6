/*
 * Immutable display model for the main video toolbar. It holds the same fields as the overlay
 * toolbar model plus a background palette, and a null selected item means no toolbar item is
 * chosen.
 */
package app.toolbar

import app.adjustment.ui.AdjustmentComponentUIModel
import app.editor.action2.ClipProperty
import app.filter.FilterComponentUIModel
import app.palette.PaletteComponentUIModel
import editortoolbar.volume.VolumeUiModel
import mask.ui.MaskComponentUiModel

data class VideoToolbarUIModel(
    val currentSpeed: Float,
    val itemsStatus: ToolbarItemsStatus,
    val clipBackgroundPalette: PaletteComponentUIModel,
    val filterComponentUIModel: FilterComponentUIModel,
    val adjustmentComponentUIModel: AdjustmentComponentUIModel,
    val volumeComponentUIModel: VolumeUiModel,
    val maskComponentUIModel: MaskComponentUiModel,
    val selectedToolbarItemType: ClipProperty?,
)
