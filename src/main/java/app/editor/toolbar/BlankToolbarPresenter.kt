/*
 * Stores the callbacks and state for the toolbar that BlankToolbarManagerState drives. Every
 * lambda comes from the caller and is kept as is. The palette lists are read once at construction,
 * and state and toolbarComponent start as null until code outside sets them.
 */
package app.editor.toolbar

import org.koin.core.context.GlobalContext

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription2

import app.editor.action.EditAction

import app.editor.model.ProjectPreferences

import app.editor.action2.ClipProperty

import app.palette.PaletteItem
import app.palette.PaletteItemsSource

import app.toolbar.BlankToolbarManagerState

import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent

class BlankToolbarPresenter @JvmOverloads constructor(
    val onTrimChanged: (VideoTrackDescription2, Long, EditAction) -> Unit,
    val onItemClick: (VideoTrackDescription2, EditAction) -> Unit,
    val onTrackSelected: (OutputMainVideoClipDescription, Int) -> Unit,
    val onDismiss: () -> Unit,
    val onTextChanged: (String) -> Unit,
    val onCancel: () -> Unit,
    val onValueChanged: (ProjectPreferences) -> Unit,
    val onSelect: (ClipProperty) -> Unit,
    paletteItemProvider: PaletteItemsSource =
        GlobalContext.get().get(PaletteItemsSource::class, null, null)
) {
    var state: BlankToolbarManagerState? = null

    /**
     * The provider is not kept as a field, so both color lists are fetched only once per
     * presenter, and their entries may be null.
     */
    val visibleColors: List<PaletteItem.ColorItemUIModel?> = paletteItemProvider.visibleColors()
    val allColors: List<PaletteItem.ColorItemUIModel?> = paletteItemProvider.allColors()

    var toolbarComponent: BlankToolbarComponent? = null
}
