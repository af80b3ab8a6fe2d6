/*
 * Holds the seek and zoom callbacks, the timeline view and the latest target state. buildWindow
 * turns a manager state into the UI model: it sizes the rendered and visible windows from the
 * view's reference lengths divided by the zoom level. It then packages the video timeline's clips
 * and transitions into header and clip-container states.
 */
package app.preview2

import app.preview.state.FullScreenPreviewClipContainerManagerState
import app.preview.state.FullScreenPreviewTimelineManagerState
import app.preview.state.FullScreenPreviewTimelineUIModel
import app.timeline.state.TimeHeaderManagerState
import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewTimeline

class TimelineState(
    @JvmField val onSeek: (Long) -> Unit,
    @JvmField val onZoom: (Double) -> Unit
) {
    @JvmField
    var timeline: FullScreenPreviewTimeline? = null

    @JvmField
    var target: FullScreenPreviewTimelineManagerState? = null

    /**
     * A null timeline view makes both lengths 0, so each window collapses to the single playhead
     * point.
     */
    fun buildWindow(state: FullScreenPreviewTimelineManagerState): FullScreenPreviewTimelineUIModel {
        // Both windows are centered on the playhead and scaled by the zoom level.
        val renderedWindowLengthMicros =
            ((timeline?.referenceRenderedLength ?: 0L) / state.zoomLevel).toLong()
        val midpoint = state.playhead
        // Reference length 10_000_000 at zoom 2.0 gives 5_000_000, so a playhead at 8_000_000
        // yields 5_500_000..10_500_000; starts are not clamped, and an odd length loses one unit
        // when halved.
        val renderedWindowStartMicros = midpoint - (renderedWindowLengthMicros / 2)
        val renderedWindowEndMicros = midpoint + (renderedWindowLengthMicros / 2)
        val renderedWindow = LongRange(renderedWindowStartMicros, renderedWindowEndMicros)

        val visibleWindowLengthMicros =
            ((timeline?.referenceVisibleLength ?: 0L) / state.zoomLevel).toLong()
        val visibleWindowStartMicros = midpoint - (visibleWindowLengthMicros / 2)
        val visibleWindowEndMicros = midpoint + (visibleWindowLengthMicros / 2)
        val visibleWindow = LongRange(visibleWindowStartMicros, visibleWindowEndMicros)

        // From here on, timeline means this local video timeline, which shadows the view field
        // used above.
        val timeline = state.timelineDescription.getVideoClips().getVideoTimeline()
        val timelineClips = timeline.clips
        val timelineTransitions = timeline.transitions

        val timeHeaderWindow =
            TimeHeaderManagerState(app.range.LongRange(renderedWindowStartMicros, renderedWindowEndMicros), state.zoomLevel, state.duration)
        val clipContainerWindow = FullScreenPreviewClipContainerManagerState(
            clipDescriptions = timelineClips,
            transitionDescriptions = timelineTransitions,
            playheadMicros = state.playhead,
            zoomLevel = state.zoomLevel,
            durationMicros = state.duration,
            renderedTimeRange = renderedWindow,
            visibleTimeRange = visibleWindow
        )
        // The last argument is the first clip's end, or 0 when there are no clips.
        return FullScreenPreviewTimelineUIModel(
            timeHeaderWindow,
            clipContainerWindow,
            state.duration,
            state.playhead,
            state.zoomLevel,
            timelineClips.firstOrNull()?.endMicros ?: 0L
        )
    }
}
