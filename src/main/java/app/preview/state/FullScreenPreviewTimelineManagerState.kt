/*
 * Holds a timeline description with its playhead, zoom level and duration.
 */
package app.preview.state

import app.editor.model.Timeline as TimelineDescription

data class FullScreenPreviewTimelineManagerState(
    val timelineDescription: TimelineDescription,
    val playhead: Long,
    val zoomLevel: Double,
    val duration: Long,
)
