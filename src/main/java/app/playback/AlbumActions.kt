package app.playback

import app.editor.action.EditAction
import app.editor.ui.ZoomControlListener

/**
 * The caption's shortcut menu items as edits of the overlay list; editing the text and splitting
 * are reported as they are.
 */
class AlbumActions(private val context: AlbumState) : ZoomControlListener {
    // Delete
    override fun onZoomIn() {
        val state = context.current ?: return
        context.onEditRequested(state.overlayList.removeOverlayAt(state.selectedCaptionIndex), EditAction.CaptionRemoved)
    }

    // Split
    override fun onZoomOut() = context.onSplitRequested()

    // Duplicate
    override fun onZoomReset() {
        val state = context.current ?: return
        context.onEditRequested(state.overlayList.duplicateOverlayAt(state.selectedCaptionIndex), EditAction.CaptionFlat)
    }

    // Move up
    override fun onZoomLeftMoved() {
        val state = context.current ?: return
        context.onEditRequested(
            state.overlayList.moveOverlay(state.selectedCaptionIndex, state.playhead, up = true),
            EditAction.CaptionMoved(state.selectedCaption.id)
        )
    }

    // Move down
    override fun onZoomRightMoved() {
        val state = context.current ?: return
        context.onEditRequested(
            state.overlayList.moveOverlay(state.selectedCaptionIndex, state.playhead, up = false),
            EditAction.CaptionMoved(state.selectedCaption.id)
        )
    }

    // Edit text
    override fun onZoomChanged() = context.onTrimRequested()
}
