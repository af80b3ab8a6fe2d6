/*
 * Three-argument function object that sends a dropped track, its position and the edit action
 * unchanged to onTrackMoved on the timeline listener. It does nothing when the listener is null.
 */
package app.editor.ui

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction

internal class TrackDroppedCallback(private val view: TimelineView2) :
    (VideoTrackDescription2, Long, EditAction) -> Unit {

    override fun invoke(
        newTrack: VideoTrackDescription2,
        positionMicros: Long,
        actionDescription: EditAction
    ) {
        view.listener?.onTrackMoved(newTrack, positionMicros, actionDescription)
    }
}
