/*
 * Function object that passes a changed video track and its edit action to onTrackChanged on the
 * timeline listener. The event is dropped when no listener is set.
 */
package app.editor.ui

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction

internal class TrackChangedByStepCallback(private val view: TimelineView2) :
    (VideoTrackDescription2, EditAction) -> Unit {

    override fun invoke(newTrack: VideoTrackDescription2, actionDescription: EditAction) {
        view.listener?.onTrackChanged(newTrack, actionDescription)
    }
}
