package app.editor.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.editor.model.Timeline
import app.editor.telemetry.SpliceError
import app.project.TimelineModel
import base.functional.Either
import com.meicam.sdk.NvsLiveWindow
import org.koin.core.component.KoinComponent
import reporting.toSpliceError

/**
 * The engine's preview surface: two live windows stacked in a frame, driven by a StreamingPreview.
 * The canvas is the part of the primary window the timeline fills once fitted to its aspect ratio.
 */
class PreviewPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), KoinComponent {
    private val primaryWindow = NvsLiveWindow(context)
    private val secondaryWindow = NvsLiveWindow(context)
    val streamingPreview: StreamingPreview

    /** The last playback state the engine reported; the playhead is only sought while stopped. */
    private var playing: Boolean = false
    private var onIsPlayingChanged: ((Boolean) -> Unit)? = null

    init {
        addView(primaryWindow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(secondaryWindow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        secondaryWindow.visibility = View.INVISIBLE
        streamingPreview = StreamingPreview(VeltatixContextWrapper(), primaryWindow, secondaryWindow)
        streamingPreview.onPlayingChanged = { isPlaying ->
            playing = isPlaying
            onIsPlayingChanged?.invoke(isPlaying)
        }
    }

    /**
     * Shows [timeline] in the primary window. Only engine-backed timelines can be streamed; any
     * other one is reported as an error and the current timeline stays.
     */
    fun applyTimeline(timeline: Timeline): Either<SpliceError, Unit> {
        if (timeline !is TimelineModel) {
            return Either.Error(
                toSpliceError(IllegalStateException("Timeline is not backed by the engine."), 2, 6, 5)
            )
        }
        streamingPreview.timeline = timeline
        return Either.Success(Unit)
    }

    fun setInteractionState(state: EditAction) {
        streamingPreview.state = state
    }

    /**
     * Shows the frame at [playhead] (microseconds). While playing, the engine moves the playhead
     * itself, so nothing is sought.
     */
    fun setPlayhead(playhead: Long) {
        if (playing) return
        val timelineModel = streamingPreview.timeline ?: return
        VeltatixContextWrapper().streamingContext.seekTimeline(timelineModel.timeline, playhead, 1, 0)
    }

    fun setOnIsPlayingChangeListener(listener: (Boolean) -> Unit) {
        onIsPlayingChanged = listener
    }

    fun setOnPlayheadChangedListener(listener: (Long) -> Unit) {
        streamingPreview.onPositionChanged = listener
    }

    fun setPlayerBackgroundColor(color: Int) {
        setBackgroundColor(color)
        primaryWindow.setBackgroundColor(color)
        secondaryWindow.setBackgroundColor(color)
    }

    /** Canvas width in view pixels; null until a timeline is shown. */
    fun getScaledCanvasWidth(): Int? = streamingPreview.fittedWidth()

    /** Canvas height in view pixels; null until a timeline is shown. */
    fun getScaledCanvasHeight(): Int? = streamingPreview.fittedHeight()

    /**
     * Timeline pixels per canvas pixel on x: a 1080 px wide timeline on a 540 px canvas gives 2.
     * Null while there is no timeline or the canvas has no width yet.
     */
    fun getUnscaledCoefficientX(): Float? {
        val resolution = streamingPreview.timeline?.timeline?.videoRes ?: return null
        val width = getScaledCanvasWidth()?.takeIf { it > 0 } ?: return null
        return resolution.imageWidth.toFloat() / width
    }

    /** Timeline pixels per canvas pixel on y; null as for [getUnscaledCoefficientX]. */
    fun getUnscaledCoefficientY(): Float? {
        val resolution = streamingPreview.timeline?.timeline?.videoRes ?: return null
        val height = getScaledCanvasHeight()?.takeIf { it > 0 } ?: return null
        return resolution.imageHeight.toFloat() / height
    }
}
