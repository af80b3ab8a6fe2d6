/*
 * Display values for the audio toolbar: current speed, item states, the volume control model and
 * the selected item, if any.
 */
package app.toolbar

import app.editor.action2.ClipProperty
import editortoolbar.volume.VolumeUiModel

data class AudioToolbarUIModel(
  val currentSpeed: Float,
  val itemsStatus: ToolbarItemsStatus,
  val volumeComponentUIModel: VolumeUiModel,
  val selectedToolbarItemType: ClipProperty?,
)
