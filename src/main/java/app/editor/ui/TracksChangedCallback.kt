/*
 * Function object that passes the new audio track list and its edit action to onTracksChanged on
 * the timeline listener. The event is dropped when no listener is set.
 */
package app.editor.ui

import app.clip.AudioTrackDescription
import app.editor.action.EditAction

internal class TracksChangedCallback(private val view: TimelineView2) :
    (List<AudioTrackDescription>, EditAction) -> Unit {

    override fun invoke(newTracks: List<AudioTrackDescription>, actionDescription: EditAction) {
        view.listener?.onTracksChanged(newTracks, actionDescription)
    }
}
