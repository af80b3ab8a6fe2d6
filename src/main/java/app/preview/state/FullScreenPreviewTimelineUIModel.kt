/*
 * Combines the time-header and clip-container states with duration, playhead, zoom and the
 * main-track background offset, with times in microseconds.
 */
package app.preview.state

import app.timeline.state.TimeHeaderManagerState

data class FullScreenPreviewTimelineUIModel(
    val timeHeaderState: TimeHeaderManagerState,
    val videoClipContainerState: FullScreenPreviewClipContainerManagerState,
    val durationMicros: Long,
    val playheadMicros: Long,
    val zoomLevel: Double,
    val mainTrackBackgroundOffsetMicros: Long,
)
