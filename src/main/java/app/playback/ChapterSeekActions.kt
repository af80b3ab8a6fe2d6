package app.playback

import app.editor.action.EditAction
import app.editor.ui.SpeedControlListener
import app.timeline.ops.duplicateClip
import app.timeline.ops.removeClip

/**
 * The photo clip's shortcut menu items as edits of the main track, like TrimController for video
 * clips: delete and duplicate change the track, the other items are reported as they are.
 */
class ChapterSeekActions(private val context: ChapterSeekState) : SpeedControlListener {
    // Delete
    override fun onSpeedIncreased() {
        val clipState = context.current ?: return
        val clipDuration = clipState.photoClip.durationOnTimelineMicros
        // The playhead stays at the same offset into the clip, kept within its duration
        val startPlayerOffset = (clipState.playhead - clipState.photoClip.inPointMicros).coerceIn(0, clipDuration)
        context.onReorderRequested(
            clipState.trackDescription.removeClip(clipState.photoClip.id),
            clipState.playhead - startPlayerOffset,
            EditAction.PhotoRemoved
        )
    }

    // Split
    override fun onSpeedDecreased() = context.onDeleteRequested()

    // Duplicate
    override fun onSpeedReset() {
        val clipState = context.current ?: return
        context.onOverlayRequested(
            clipState.trackDescription.duplicateClip(clipState.photoClip.id),
            EditAction.PhotoFlat
        )
    }

    // Reorder
    override fun onSpeedDragStart() = context.onSplitRequested()

    // Overlay
    override fun onSpeedDragEnd() = context.onDuplicateRequested()
}
