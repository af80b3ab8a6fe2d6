package app.timeline.clips

import app.timeline.state.ClipEdge
import kotlin.jvm.internal.Lambda

internal class SeekDirectionHandler(val owner: PlaybackSeeker) : Lambda<Unit>(1), (ClipEdge) -> Unit {
    override fun invoke(direction: ClipEdge) {
        // LEFT seeks to the selection's end, RIGHT to its start; a missing state or selection
        // means no seek.
        val seekTime = when (direction) {
            ClipEdge.LEFT -> owner.visibleRange?.selectionRange?.last
            ClipEdge.RIGHT -> owner.visibleRange?.selectionRange?.first
        }
        if (seekTime != null) owner.onSeek(seekTime)
    }
}
