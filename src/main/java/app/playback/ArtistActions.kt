package app.playback

import app.editor.action.EditAction
import app.editor.ui.MarkerControlListener

/**
 * The photo overlay's shortcut menu items as edits of the overlay list; splitting is reported as
 * it is.
 */
class ArtistActions(private val context: ArtistState) : MarkerControlListener {
    // Delete
    override fun onMarkerAdded() {
        val state = context.current ?: return
        context.onOverlaysChanged(state.overlayList.removeOverlayAt(state.selectedOverlayIndex), EditAction.OverlayPhotoRemoved)
    }

    // Split
    override fun onMarkerRemoved() = context.onSplitRequested()

    // Duplicate
    override fun onMarkerReset() {
        val state = context.current ?: return
        context.onOverlaysChanged(state.overlayList.duplicateOverlayAt(state.selectedOverlayIndex), EditAction.OverlayPhotoFlat)
    }

    // Move up
    override fun onMarkerMoved() {
        val state = context.current ?: return
        context.onOverlaysChanged(
            state.overlayList.moveOverlay(state.selectedOverlayIndex, state.playhead, up = true),
            EditAction.OverlayPhotoMoved(state.overlayClip.id)
        )
    }

    // Move down
    override fun onMarkerSelected() {
        val state = context.current ?: return
        context.onOverlaysChanged(
            state.overlayList.moveOverlay(state.selectedOverlayIndex, state.playhead, up = false),
            EditAction.OverlayPhotoMoved(state.overlayClip.id)
        )
    }

    /**
     * The clip item (move to the main track). The state holds no main track to drop the photo
     * into, so nothing is reported yet.
     */
    override fun onMarkerDeselected() = Unit
}
