/*
 * Forwards a new overlay track and its edit action to the timeline listener's onOverlaysChanged,
 * if a listener is set.
 */
package app.editor.ui

import app.clip.OverlayClip
import app.editor.action.EditAction

class TrackChangeCallback(val timeline: TimelineView2) : (List<OverlayClip>, EditAction) -> Unit {
    override fun invoke(newTrack: List<OverlayClip>, actionDescription: EditAction) {
        timeline.listener?.onOverlaysChanged(newTrack, actionDescription)
    }
}
