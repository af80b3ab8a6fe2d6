/*
 * Turns clip gestures into timeline callbacks. A scale action becomes a new zoom level, and a
 * scroll offset in pixels becomes a time in micros. Both use the zoom level in timeline.state and
 * do nothing while it is null.
 */
package fullscreenpreview

import app.timeline.TimelineScale
import app.timeline.clip.ClipActionListener
import app.ui.handlers.ScaleAction
import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewTimeline

class TimelineZoomScrollListener(private val timeline: FullScreenPreviewTimeline) :
    ClipActionListener {
    override fun onClipSelected(scaleAction: ScaleAction?) {
        scaleAction ?: return
        timeline.state?.zoomLevel?.let { zoomLevel ->
            timeline.onZoomedListener?.invoke(
                (zoomLevel * scaleAction.scaleDelta).coerceIn(0.1, 7.0)
            )
        }
    }

    override fun onOffsetChanged(offset: Int) {
        timeline.state?.zoomLevel?.let { zoomLevel ->
            timeline.onScrolledListener?.invoke(
                (offset * (TimelineScale.microsPerPixel(timeline) / zoomLevel)).toLong()
            )
        }
    }
}
