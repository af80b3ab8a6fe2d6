/*
 * Holds a streaming context, an auxiliary context created from it by default, and an optional
 * current timeline. It can start playback from a timeline's current position.
 */
package app.veltatix

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline

class VeltatixContextWrapper(
    val streamingContext: NvsStreamingContext,
    val auxiliaryStreamingContext: NvsStreamingContext
        = streamingContext.createAuxiliaryStreamingContext(8192),
) {
    var timeline: NvsTimeline? = null

    /**
     * Playback runs from the timeline's current position to endPosition. The other arguments are
     * fixed values.
     */
    fun playFromCurrentPosition(timeline: NvsTimeline, endPosition : Long) {
        val startPosition = streamingContext.getTimelineCurrentPosition(timeline)
        streamingContext.playbackTimeline(timeline, startPosition, endPosition, 1, true, 0)
    }

    /**
     * The order matches the engine codes 0 to 5 that StreamingStateCallback converts.
     */
    enum class PlaybackState {
        STOPPED,
        CAPTURE_PREVIEW,
        CAPTURE_RECORDING,
        PLAYING,
        SEEKING,
        COMPILING
    }
}
