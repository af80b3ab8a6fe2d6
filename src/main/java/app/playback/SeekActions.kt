package app.playback

import app.editor.action.EditAction
import app.editor.ui.TrimControlListener
import app.timeline.ops.duplicateClip
import app.timeline.ops.removeClip

/**
 * The blank clip's shortcut menu items as edits of the main track, like TrimController for video
 * clips; reorder, replace and split are reported as they are.
 */
class SeekActions(private val context: SeekState) : TrimControlListener {
    // Delete
    override fun onTrimStart() {
        val clipState = context.current ?: return
        val clipDuration = clipState.blankClip.durationOnTimelineMicros
        // The playhead stays at the same offset into the clip, kept within its duration
        val startPlayerOffset = (clipState.playhead - clipState.blankClip.inPointMicros).coerceIn(0, clipDuration)
        context.onDeleteRequested(
            clipState.trackDescription.removeClip(clipState.blankClip.id),
            clipState.playhead - startPlayerOffset,
            EditAction.BlankRemoved
        )
    }

    // Split
    override fun onTrimEnd() = context.onSplitRequested()

    // Duplicate
    override fun onTrimReset() {
        val clipState = context.current ?: return
        context.onEditRequested(
            clipState.trackDescription.duplicateClip(clipState.blankClip.id),
            EditAction.BlankFlat
        )
    }

    // Reorder
    override fun onTrimLeftMoved() = context.onPauseRequested()

    // Replace
    override fun onTrimRightMoved() = context.onStopRequested()
}
