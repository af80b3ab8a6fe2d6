/*
 * Builds the UI model from the controller's current state and renders it on the given view;
 * without state nothing is rendered. The ranges come from the controller's own timelineView, not
 * from this one.
 */
package app.timeline.clips

import com.dormevan.splice.common.ui.timeline.ui.TimelineView

class TimelineRefreshTask(
    private val clipController: ClipTimelineController,
    private val timelineView: TimelineView
) : (() -> Unit) {
    override fun invoke() {
        clipController.timelineState?.let {
            timelineView.render(clipController.buildTimelineState(it))
        }
    }
}
