/*
 * Display values for the caption toolbar: current font name or null, text and background palettes,
 * item states, font list entries, the mask model and the selected item.
 */
package app.toolbar

import app.editor.action2.ClipProperty
import app.palette.PaletteComponentUIModel
import fontpicker.FontItemUIModel
import mask.ui.MaskComponentUiModel

data class CaptionToolbarUIModel(
  val currentFont: String?,
  val colorPalette: PaletteComponentUIModel,
  val backgroundColorPalette: PaletteComponentUIModel,
  val itemsStatus: ToolbarItemsStatus,
  val fonts: List<FontItemUIModel>,
  val maskComponentUIModel: MaskComponentUiModel,
  val selectedToolbarItemType: ClipProperty?,
)
