/*
 * Forwards the anchor position, including null, unchanged to the controller's onTrackSelected
 * callback.
 */
package app.timeline.clips

import app.timeline.state.AnchorViewPosition

class TrackSelectionHandler(
    private val clipController: ClipTimelineController
) : ((AnchorViewPosition?) -> Unit) {
    override fun invoke(position: AnchorViewPosition?) {
        clipController.onTrackSelected(position)
    }
}
