/*
 * Turns caption-toolbar callbacks into calls on a CaptionToolbarPresenter. Most handlers read
 * presenter.selectedState and return at once when it is null. Otherwise they build a new overlay
 * list through EventBatch and pass it with an EditAction to onItemsChanged. The color and font
 * handlers then also send updated ProjectPreferences through onValueChanged, so the clip edit
 * always goes out before the preferences change.
 */
package app.editor.toolbar

import app.clip.OutputCaptionDescription

import app.editor.action.EditAction

import app.editor.action2.ClipProperty

import app.editor.model.MaskType

import events.EventBatch

import app.clicklisteners.CaptionToolbarActions

internal class CaptionToolbarAdapter(private val presenter: CaptionToolbarPresenter) : CaptionToolbarActions {

    override fun onUndoRequested() {
        presenter.onDismiss()
    }

    override fun onStyleChanged() {
        val st = presenter.selectedState ?: return
        presenter.onItemsChanged(EventBatch.removeCaption(st.overlayList, st.caption.id), EditAction.CaptionRemoved)
    }

    override fun onFilterApplied(mask: MaskType) {
        val st = presenter.selectedState ?: return
        presenter.onStyleChanged(st.caption, mask)
    }

    override fun onFontChanged() {
        presenter.onCancel()
    }

    override fun onTextEdited() {
        val st = presenter.selectedState ?: return
        // The split point is the playhead from the same state snapshot as the overlay list and the
        // caption.
        presenter.onItemsChanged(EventBatch.splitCaption(st.overlayList, st.caption, st.playhead), EditAction.CaptionInstant)
    }

    override fun onReset() {
        val st = presenter.selectedState ?: return
        // If moveCaptionUp returns null, the elvis return ends the handler, so no edit and no
        // EditAction reach the presenter.
        presenter.onItemsChanged(EventBatch.moveCaptionUp(st.overlayList, st.selectedCaptionIndex, st.playhead) ?: return, EditAction.CaptionSimple)
    }

    override fun onDismissed() {
        val st = presenter.selectedState ?: return
        // As with moving up, a null result from moveCaptionDown ends the handler without an edit.
        presenter.onItemsChanged(EventBatch.moveCaptionDown(st.overlayList, st.selectedCaptionIndex, st.playhead) ?: return, EditAction.CaptionSimple)
    }

    override fun onPropertySelected(property: ClipProperty) {
        presenter.onSelect(property)
    }

    override fun onSelectionCleared() {
        val st = presenter.selectedState ?: return
        // The selected caption must be an OutputCaptionDescriptionImpl; any other subtype makes
        // this cast throw ClassCastException.
        val caption = st.caption as OutputCaptionDescription.OutputCaptionDescriptionImpl
        presenter.onItemsChanged(EventBatch.duplicateCaption(st.overlayList, caption.id), EditAction.CaptionFlat)
    }

    override fun onTrackOffsetChanged(color: Int) {
        val st = presenter.selectedState ?: return
        val caption = st.caption as OutputCaptionDescription.OutputCaptionDescriptionImpl
        presenter.onItemsChanged(
            EventBatch.updateCaption(st.overlayList, caption.id, st.caption.copyWith(fontColor = color)),
            EditAction.CaptionAdjusted
        )
        val state = st.projectPreferences
        // A new color goes to the front of the recent colors, which keep at most four entries
        presenter.onValueChanged(
            if (!state.captionColors.contains(color)) {
                // Example: recent colors [1, 2, 3, 4] and color 5 give [5, 1, 2, 3]. If the color
                // is already in the list, the preferences are sent unchanged, and
                // latestTextPreferences keeps its old captionColor.
                state.copy(
                    captionColors = listOf(color).plus(state.captionColors).take(4),
                    latestTextPreferences = state.latestTextPreferences.copy(captionColor = color)
                )
            } else {
                state
            }
        )
    }

    override fun onTrackDurationChanged(color: Int) {
        val selectedState = presenter.selectedState ?: return
        val caption = selectedState.caption as OutputCaptionDescription.OutputCaptionDescriptionImpl
        presenter.onItemsChanged(
            EventBatch.updateCaption(selectedState.overlayList, caption.id, selectedState.caption.copyWith(backgroundColor = color)),
            EditAction.CaptionAdjusted
        )
        val state = selectedState.projectPreferences
        presenter.onValueChanged(
            if (!state.captionBackgroundColors.contains(color)) {
                // Same rule on captionBackgroundColors: [7] plus 9 gives [9, 7], while a repeated
                // color leaves the list order and latestTextPreferences.backgroundColor as they
                // were.
                state.copy(
                    captionBackgroundColors = listOf(color).plus(state.captionBackgroundColors).take(4),
                    latestTextPreferences = state.latestTextPreferences.copy(backgroundColor = color)
                )
            } else {
                state
            }
        )
    }

    override fun onClipRenamed(fontPath: String) {
        val selectedState = presenter.selectedState ?: return
        val caption = selectedState.caption as OutputCaptionDescription.OutputCaptionDescriptionImpl
        presenter.onItemsChanged(
            EventBatch.updateCaption(selectedState.overlayList, caption.id, selectedState.caption.copyWith(fontPath = fontPath)),
            EditAction.CaptionAdjusted
        )
        val state = selectedState.projectPreferences
        // Fonts have no recent list, so fontAssetPath is overwritten on every call, even when it
        // equals the current one.
        presenter.onValueChanged(state.copy(latestTextPreferences = state.latestTextPreferences.copy(fontAssetPath = fontPath)))
    }

    override fun onPlayRequested() {
        // With no selection, the elvis return skips onDelete entirely.
        presenter.onDelete(presenter.selectedState?.caption ?: return)
    }
}
