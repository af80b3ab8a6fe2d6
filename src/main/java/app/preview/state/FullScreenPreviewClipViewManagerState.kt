/*
 * Holds one clip's description, its optional incoming and outgoing transitions, the zoom level and
 * the time range to render.
 */
package app.preview.state

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTransitionDescription

data class FullScreenPreviewClipViewManagerState(
    val clipDescription: OutputMainVideoClipDescription,
    val inTransition: VideoTransitionDescription?,
    val outTransition: VideoTransitionDescription?,
    val zoomLevel: Double,
    val renderedTimeRange: LongRange,
)
