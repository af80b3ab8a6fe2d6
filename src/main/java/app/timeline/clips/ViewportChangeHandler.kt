/*
 * Forwards the selection, including null, unchanged to the controller's onViewportChanged
 * callback.
 */
package app.timeline.clips

import app.editor.action2.Clip as Selection

class ViewportChangeHandler(
    private val clipController: ClipTimelineController
) : ((Selection?) -> Unit) {
    override fun invoke(selection: Selection?) {
        clipController.onViewportChanged(selection)
    }
}
