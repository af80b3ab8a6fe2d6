package app.editor.timeline

import app.veltatix.VeltatixContextWrapper
import app.veltatix.StreamingStateCallback
import app.project.TimelineModel
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution

/**
 * Controls streaming preview rendering for the primary and secondary preview windows.
 */
class StreamingPreview(
    @JvmField internal val context: VeltatixContextWrapper,
    private val primaryWindow: NvsLiveWindow,
    private val secondaryWindow: NvsLiveWindow,
) {
    /**
     * The timeline currently rendered in the primary preview window.
     */
    var timeline: TimelineModel? = null

    var nextTimeline: TimelineModel? = null

    /**
     * The active editing action and target content selected in the timeline.
     */
    var state: EditAction = EditAction.NoOp

    /** Called when the preview playback position changes. */
    var onPositionChanged: ((Long) -> Unit)? = null

    /** Called when the preview playback state changes. */
    var onPlayingChanged: ((Boolean) -> Unit)? = null

    /**
     * Holds the last reported state, so onPlayingChanged fires only when the state changes, not on
     * repeated engine callbacks.
     */
    @JvmField internal var isPlaying: Boolean = false
    /**
     * -1 means no position has been reported yet. For refreshPlayback this looks farther from the
     * end than any real position.
     */
    private var currentPlaybackPosition: Long = -1L

    /**
     * Computes the aspect ratio of [resolution].
     */
    fun aspectRatio(resolution: NvsVideoResolution): Float =
        resolution.imageWidth.toFloat() / resolution.imageHeight

    /**
     * Computes the preview window height that preserves the timeline aspect ratio.
     */
    fun fittedHeight(): Int? {
        val resolution = timeline?.timeline?.videoRes ?: return null
        val resolutionAspectRatio = aspectRatio(resolution)
        // A window height of zero makes this Infinity or NaN, so call this only after layout.
        val windowAspectRatio = primaryWindow.width.toFloat() / primaryWindow.height
        // Example: a 1920x1080 timeline (1.78) in a 1000x1000 window (1.0) is the wider one, so
        // the height becomes 1000 / 1.78 = 562.
        return if (resolutionAspectRatio <= windowAspectRatio) {
            primaryWindow.height
        } else {
            (primaryWindow.width / resolutionAspectRatio).toInt()
        }
    }

    /**
     * Computes the preview window width that preserves the timeline aspect ratio.
     */
    fun fittedWidth(): Int? {
        val resolution = timeline?.timeline?.videoRes ?: return null
        val resolutionAspectRatio = aspectRatio(resolution)
        val windowAspectRatio = primaryWindow.width.toFloat() / primaryWindow.height
        // Example: a 1080x1920 timeline (0.5625) in a 1000x1000 window gets width 0.5625 * 1000 =
        // 562.
        return if (resolutionAspectRatio >= windowAspectRatio) {
            primaryWindow.width
        } else {
            (resolutionAspectRatio * primaryWindow.height).toInt()
        }
    }

    init {
        // Both windows preserve the aspect ratio and fit inside the bounds, matching the fitted
        // sizes computed above.
        primaryWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT)
        secondaryWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT)
        val streamingEngineStateListener: (VeltatixContextWrapper.PlaybackState) -> Unit = { playbackState ->
            when (playbackState) {
                VeltatixContextWrapper.PlaybackState.PLAYING -> {
                    if (!isPlaying) {
                        isPlaying = true
                        onPlayingChanged?.invoke(true)
                    }
                }

                else -> {
                    if (isPlaying) {
                        isPlaying = false
                        onPlayingChanged?.invoke(false)
                    }
                }
            }
        }
        val playbackCallback2: (NvsTimeline, Long) -> Unit = { timeline, position ->
            if (timeline == this.timeline?.timeline) {
                currentPlaybackPosition = position
                onPositionChanged?.invoke(position)
            }
        }
        with(context.streamingContext) {
            setStreamingEngineCallback(StreamingStateCallback(streamingEngineStateListener))
            setPlaybackCallback2(playbackCallback2)
        }
    }

    /**
     * Starts playback of [timeline]; restarts from the beginning when playback is near its end.
     */
    fun refreshPlayback() {
        val timelineModel = timeline ?: return
        // When fewer than 41666 units are left, playback restarts from 0 rather than resuming at
        // the end.
        if (timelineModel.getDurationMicros() - currentPlaybackPosition < 41666L) {
            context.streamingContext.playbackTimeline(
                timelineModel.timeline,
                0L,
                -1L,
                1,
                true,
                0,
            )
        } else {
            context.playFromCurrentPosition(timelineModel.timeline, -1L)
        }
    }
}
