/*
 * Function object that passes the new overlay list and its edit action unchanged to
 * onOverlaysChanged on the timeline listener. The call is dropped when no listener is set.
 */
package app.editor.ui

import app.clip.OverlayClip
import app.editor.action.EditAction

internal class OverlaysChangedCallback(private val view: TimelineView2) :
    (List<OverlayClip>, EditAction) -> Unit {

    override fun invoke(newOverlays: List<OverlayClip>, actionDescription: EditAction) {
        view.listener?.onOverlaysChanged(newOverlays, actionDescription)
    }
}
