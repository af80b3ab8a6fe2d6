/*
 * Display values for the blank clip toolbar: duration in seconds, item states, foreground and
 * background palettes, and the selected toolbar item.
 */
package app.toolbar

import app.editor.action2.ClipProperty
import app.palette.PaletteComponentUIModel

data class BlankToolbarUIModel(
  val currentDurationSeconds: Float,
  val itemsStatus: ToolbarItemsStatus,
  val foregroundPalette: PaletteComponentUIModel,
  val backgroundPalette: PaletteComponentUIModel,
  val selectedToolbarItemType: ClipProperty?,
)
