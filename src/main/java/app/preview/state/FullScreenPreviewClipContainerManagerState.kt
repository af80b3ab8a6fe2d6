/*
 * Holds the input state of the preview clip container: clip descriptions, optional transitions
 * keyed by Int, playhead and duration in microseconds, zoom, and the rendered and visible time
 * ranges.
 */
package app.preview.state

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTransitionDescription

data class FullScreenPreviewClipContainerManagerState(
    val clipDescriptions: List<OutputMainVideoClipDescription>,
    val transitionDescriptions: Map<Int, VideoTransitionDescription>?,
    val playheadMicros: Long,
    val zoomLevel: Double,
    val durationMicros: Long,
    val renderedTimeRange: LongRange,
    val visibleTimeRange: LongRange,
)
