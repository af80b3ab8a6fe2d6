/*
 * Sends replaced overlays and their edit action to onOverlaysChanged on the timeline listener, the
 * same target that OverlaysChangedCallback uses. Without a listener it does nothing.
 */
package app.editor.ui

import app.clip.OverlayClip
import app.editor.action.EditAction

internal class OverlaysReplacedCallback(private val view: TimelineView2) :
    (List<OverlayClip>, EditAction) -> Unit {

    override fun invoke(newOverlays: List<OverlayClip>, actionDescription: EditAction) {
        view.listener?.onOverlaysChanged(newOverlays, actionDescription)
    }
}
