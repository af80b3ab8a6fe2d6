/*
 * Immutable snapshot of what an overlay video clip's toolbar shows: playback speed, which items
 * are enabled, the filter, adjustment, volume and mask sub-models, and the selected item.
 */
package app.toolbar

import app.adjustment.ui.AdjustmentComponentUIModel
import app.editor.action2.ClipProperty
import app.filter.FilterComponentUIModel
import editortoolbar.volume.VolumeUiModel
import mask.ui.MaskComponentUiModel

data class OverlayVideoToolbarUIModel(
    val currentSpeed: Float,
    val itemsStatus: ToolbarItemsStatus,
    val filterComponentUIModel: FilterComponentUIModel,
    val adjustmentComponentUIModel: AdjustmentComponentUIModel,
    val volumeComponentUIModel: VolumeUiModel,
    val maskComponentUIModel: MaskComponentUiModel,
    val selectedToolbarItemType: ClipProperty?,
)
