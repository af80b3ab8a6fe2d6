/*
 * Turns scale gestures into zoom updates and scroll offsets into timestamps; both return early
 * when no model is rendered.
 */
package app.timeline.clip

import app.timeline.TimelineScale
import app.timeline.state.ZoomUpdateAction
import app.ui.handlers.ScaleAction
import com.dormevan.splice.common.ui.timeline.ui.TimelineView

class TimelineZoomScrollListener(
    private val timelineView: TimelineView,
) : ClipActionListener {
    override fun onClipSelected(scaleAction: ScaleAction?) {
        scaleAction ?: return
        val currentZoomModel = timelineView.renderedModel?.zoomLevel ?: return
        // Example: zoom 6.0 with delta 1.5 gives 9.0, which is sent as 7.0.
        val nextZoomLevel =
            (currentZoomModel * scaleAction.scaleDelta).coerceIn(
                minimumValue = 0.1,
                maximumValue = 7.0,
            )
        timelineView.onZoomedListener?.invoke(ZoomUpdateAction(nextZoomLevel, scaleAction.isSilentUpdate))
    }

    override fun onOffsetChanged(offset: Int) {
        val currentZoomModel = timelineView.renderedModel?.zoomLevel ?: return
        val microsPerPixelAtZoom1 = TimelineScale.microsPerPixel(timelineView)
        // Example: 200 px at 1000 µs per px and zoom 2 gives 100,000 µs.
        val updatedTimestamp = (offset * (microsPerPixelAtZoom1 / currentZoomModel)).toLong()
        timelineView.onScrolledListener?.invoke(updatedTimestamp)
    }
}
