/*
 * Forwards a zoom update action unchanged to the controller's onClipSelected callback.
 */
package app.timeline.clips

import app.timeline.state.ZoomUpdateAction

class ClipSelectionHandler(
    private val clipController: ClipTimelineController
) : ((ZoomUpdateAction) -> Unit) {
    override fun invoke(action: ZoomUpdateAction) {
        clipController.onClipSelected(action)
    }
}
