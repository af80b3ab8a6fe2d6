/*
 * Holds the callbacks and the current selection for the caption toolbar, and builds palette
 * models. selectedState is assigned from outside, and CaptionToolbarAdapter ignores its events
 * while it is null. paletteItems starts from the palette source's default colors and can be
 * replaced later.
 */
package app.editor.toolbar

import org.koin.core.context.GlobalContext

import app.clip.OutputCaptionDescription
import app.clip.OverlayClip

import app.editor.action.EditAction

import app.editor.model.MaskType
import app.editor.model.ProjectPreferences

import app.editor.action2.ClipProperty

import app.palette.PaletteComponentUIModel
import app.palette.PaletteItem
import app.palette.PaletteItemsSource

import app.toolbar.CaptionToolbarManagerState

import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent

class CaptionToolbarPresenter @JvmOverloads constructor(
    val onDismiss: () -> Unit,
    val onItemsChanged: (List<OverlayClip>, EditAction) -> Unit,
    val onCancel: () -> Unit,
    val onValueChanged: (ProjectPreferences) -> Unit,
    val onStyleChanged: (OutputCaptionDescription, MaskType) -> Unit,
    val onDelete: (OutputCaptionDescription) -> Unit,
    val onSelect: (ClipProperty) -> Unit,
    paletteProvider: PaletteItemsSource = GlobalContext.get().get(PaletteItemsSource::class, null, null)
) {
    var captionToolbar: CaptionToolbarComponent? = null

    var selectedState: CaptionToolbarManagerState? = null

    var paletteItems: List<PaletteItem.ColorItemUIModel?> = paletteProvider.defaultColors()

    fun buildPalette(
        recent: List<Int>,
        selectedColor: Int,
        defaults: List<PaletteItem.ColorItemUIModel?>
    ): PaletteComponentUIModel {
        // Example: recent [5, 9], selectedColor 9 and defaults [5, null] give these items: 5
        // unselected, 9 selected (both recent items built with true as the third argument), then a
        // divider, then 5 unselected, then null. A color present in both lists appears twice, and
        // null defaults stay null.
        val recentItems: MutableList<PaletteItem> = recent.map {
            PaletteItem.ColorItemUIModel(it, it == selectedColor, true)
        }.toMutableList()
        // Recent colors are separated from the default ones by a divider
        if (recentItems.isNotEmpty()) {
            recentItems.add(PaletteItem.DividerItem)
        }
        return PaletteComponentUIModel(recentItems + defaults.map {
            it?.copy(isSelected = it.color == selectedColor)
        })
    }
}
