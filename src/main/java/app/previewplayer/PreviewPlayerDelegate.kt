/*
 * Implements the preview player listener by routing every callback to a method on
 * PreviewPlayerUiMapper. Apart from onRedo, each override is a one-line forward that passes its
 * arguments straight through and returns the mapper's result. Together with the small listener
 * classes, it forms the return path from view events to the mapper.
 */
package app.previewplayer

import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.model.ScreenCoordinate
import app.editor.telemetry.SpliceError

/**
 * Keeps no state of its own; all reads and effects go through mapper.
 */
class PreviewPlayerDelegate(
    private val mapper: PreviewPlayerUiMapper,
) : PreviewPlayerListener {
    override fun onPlay() = mapper.onPreviewTap()

    override fun onDismissMessageTapped() = mapper.onUndoClick()

    override fun onToolbarItemTapped(index: Int) = mapper.onToolbarItemSelected(index)

    override fun onSeek(time: Long) = mapper.onPlayheadChanged(time)

    override fun onEffectTapped() = mapper.onPlayPauseClick()

    override fun onEffectChosen(spliceError: SpliceError) = mapper.onEffectSelected(spliceError)

    override fun onTimelineTapped() = mapper.onSelectionClick()

    override fun onMaskTapped() = mapper.onMaskClick()

    override fun onSelectionTapped() = mapper.onRedoClick()

    override fun onOverlayDragged(
        positionDiff: ScreenCoordinate,
        dx: Float,
        dy: Float,
        action: EditAction
    ) = mapper.onOverlayDrag(positionDiff, dx, dy, action)

    override fun onOverlayTrimmed(
        positionDiff: ScreenCoordinate,
        dx: Float,
        dy: Float,
        finished: Boolean
    ) = mapper.onOverlayGesture(positionDiff, dx, dy, finished)

    override fun onOverlaysReordered(
        widthDiff: ScreenCoordinate,
        heightDiff: ScreenCoordinate,
        featherDiff: ScreenCoordinate,
        cornerDiff: ScreenCoordinate,
        finished: Boolean
    ) = mapper.onTrimGesture(widthDiff, heightDiff, featherDiff, cornerDiff, finished)

    override fun onPlayingToggled(isPlaying: Boolean) = mapper.onPlayingChanged(isPlaying)

    override fun onUndo() = mapper.onDismissMessage()

    /**
     * Re-renders the player from the mapper's current manager state instead of forwarding a call.
     */
    override fun onRedo() {
        // If either managerState or playerComponent is null, the method returns early, so no UI
        // model is built and nothing is rendered.
        val state = mapper.managerState ?: return
        val player = mapper.playerComponent ?: return
        // The UI model is rebuilt from state on each call, so the player shows whatever state the
        // mapper holds at that moment.
        player.render(mapper.buildUiModel(state))
    }

    override fun onSelectionUpdated(selectedItem: Clip?) = mapper.onSelectionChanged(selectedItem)
}
