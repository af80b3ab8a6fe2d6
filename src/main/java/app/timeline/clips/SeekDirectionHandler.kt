package app.timeline.clips

import app.timeline.state.ClipEdge
import kotlin.jvm.internal.Lambda

internal class SeekDirectionHandler(val owner: PlaybackSeeker) : Lambda<Unit>(1), (ClipEdge) -> Unit {
    override fun invoke(direction: ClipEdge) {
        // START seeks to the selection's end, END to its start; a missing state or selection
        // means no seek.
        val seekTime = when (direction) {
            ClipEdge.START -> owner.visibleRange?.selectionRange?.last
            ClipEdge.END -> owner.visibleRange?.selectionRange?.first
        }
        if (seekTime != null) owner.onSeek(seekTime)
    }
}
