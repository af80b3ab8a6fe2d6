package app.playback

import app.clip.OverlayClip
import app.editor.action.EditAction
import app.editor.ui.VolumeControlListener

/**
 * The video overlay's shortcut menu items as edits of the overlay list; moving it to the main
 * track and splitting are reported as they are.
 */
class GenreActions(private val context: GenreState) : VolumeControlListener {
    // Delete
    override fun onMuteClicked() {
        val state = context.current ?: return
        context.onMuteRequested(state.overlayList.removeOverlayAt(state.selectedOverlayIndex), EditAction.OverlayVideoRemoved)
    }

    // Split
    override fun onUnmuteClicked() = context.onSplitRequested()

    // Duplicate
    override fun onVolumeReset() {
        val state = context.current ?: return
        context.onMuteRequested(state.overlayList.duplicateOverlayAt(state.selectedOverlayIndex), EditAction.OverlayVideoFlat)
    }

    // Move up
    override fun onVolumeDragStart() {
        val state = context.current ?: return
        context.onMuteRequested(
            state.overlayList.moveOverlay(state.selectedOverlayIndex, state.playhead, up = true),
            EditAction.OverlayVideoMoved(state.overlayClip.id)
        )
    }

    // Move down
    override fun onVolumeDragEnd() {
        val state = context.current ?: return
        context.onMuteRequested(
            state.overlayList.moveOverlay(state.selectedOverlayIndex, state.playhead, up = false),
            EditAction.OverlayVideoMoved(state.overlayClip.id)
        )
    }

    // Mute: only the muted flag of the selected overlay changes
    override fun onVolumeLockChanged(locked: Boolean) {
        val state = context.current ?: return
        val muted = state.overlayClip.copy(audioSettings = state.overlayClip.audioSettings.copy(isMuted = locked))
        val overlays = state.overlayList.mapIndexed { i, item ->
            if (i == state.selectedOverlayIndex) muted as OverlayClip else item.copy()
        }
        context.onMuteRequested(overlays, EditAction.OverlayVideoMuted(locked))
    }

    // Clip item: move to the main track
    override fun onVolumeChanged() = context.onTrimRequested()
}
