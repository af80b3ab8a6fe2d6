/*
 * Declares the callbacks a preview player reports user events through: taps on the timeline,
 * effect, mask, selection, message and toolbar; playback, seeking, undo and redo; selection
 * changes; and overlay drag, trim and reorder gestures. Each method returns Unit.
 */
package app.previewplayer

import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.model.ScreenCoordinate
import app.editor.telemetry.SpliceError

interface PreviewPlayerListener {
    fun onTimelineTapped()

    fun onPlay()

    fun onSeek(time: Long)

    fun onEffectTapped()

    fun onRedo()

    fun onUndo()

    fun onMaskTapped()

    fun onPlayingToggled(isPlaying: Boolean)

    fun onToolbarItemTapped(id: Int)

    fun onSelectionUpdated(clip: Clip?)

    fun onDismissMessageTapped()

    fun onSelectionTapped()

    fun onOverlayTrimmed(
        translationX: ScreenCoordinate,
        deltaX: Float,
        deltaY: Float,
        isTrimIn: Boolean,
    )

    /**
     * Takes a current and a previous coordinate pair plus a reset flag; the mapper's onTrimGesture
     * lambda has the same five-argument shape.
     */
    fun onOverlaysReordered(
        currentX: ScreenCoordinate,
        currentY: ScreenCoordinate,
        prevX: ScreenCoordinate,
        prevY: ScreenCoordinate,
        reset: Boolean,
    )

    fun onEffectChosen(spliceError: SpliceError)

    fun onOverlayDragged(
        newScreenPosition: ScreenCoordinate,
        deltaX: Float,
        deltaY: Float,
        state: EditAction,
    )
}
