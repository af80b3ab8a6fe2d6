package app.editor.ui

import action.ActionDescription
import track.Track

class TrackChangeCallback(val timeline: TimelineView) : (Track, ActionDescription) -> Unit {
    override fun invoke(newTrack: Track, actionDescription: ActionDescription) {
        // Silently does nothing while the timeline has no listener attached.
        timeline.listener?.onTrackChanged(newTrack, actionDescription)
    }
}
