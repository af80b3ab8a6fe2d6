/*
 * Holds the clip render state of the gesture in progress and routes taps from it to either the
 * clip-tap or the anchor-position callback; a touch handler reads the same state. It also maps a
 * tick interval onto pixel offsets for a visible time window.
 */
package app.timeline.clips

import android.view.MotionEvent
import android.view.View
import app.clip.TimelineItem
import app.timeline.clip.ClipView
import app.timeline.state.AnchorViewPosition
import app.timeline.state.ClipRenderState
import app.range.LongRange
import kotlin.math.max
import kotlin.math.min

class TimelineController(
        val onClipTap: (TimelineItem) -> Unit,
        val onTouch: (MotionEvent) -> Unit,
        val onStateChange: (AnchorViewPosition) -> Unit) {

    fun getTickTimes(absoluteStartTick: Long,
                     viewportLeftOffsetPx: Long,
                     rangeWidthMicros: Long,
                     visibleWidthPx: Double,
                     visibleWidthMicros: LongRange, intervalMicros: Long): List<Long> {

        val rangeEndMicros = absoluteStartTick + rangeWidthMicros
        val hasVisibleTick = absoluteStartTick <= visibleWidthMicros.endInclusive &&
                rangeEndMicros >= visibleWidthMicros.start
        if (!hasVisibleTick) return emptyList()

        val firstVisibleMicros = max(visibleWidthMicros.start, absoluteStartTick)
        val lastVisibleMicros = min(visibleWidthMicros.endInclusive, rangeEndMicros)

        // The result is pixel offsets, not times. With a scale of 0.0001 px/µs, a 1 s interval,
        // left offset 0, and a window of 2 s to 5 s within 0 to 10 s, the step is 100 and the
        // ticks are 200, 300 and 400. The step must be at least 1 px, since Kotlin's step rejects
        // zero.
        val step = (intervalMicros * visibleWidthPx).toLong()
        val startOffset = ((firstVisibleMicros - absoluteStartTick) * visibleWidthPx).toLong()
        val visibleStartOffset = viewportLeftOffsetPx + startOffset
        val firstTickOffset = visibleStartOffset - visibleStartOffset % step
        val lastTickOffset = viewportLeftOffsetPx + ((lastVisibleMicros - absoluteStartTick) * visibleWidthPx).toLong()
        val tickTimeRange = firstTickOffset until lastTickOffset step step

        return tickTimeRange.toList()
    }

    internal var trackView: ClipView? = null

    /**
     * Null makes onClick and the touch handler ignore input.
     */
    var activeGesture: ClipRenderState? = null

    /**
     * A click on a clip that is not selected selects it; a click on the selected clip reports the
     * clip view's position on screen, so the second-click menu can anchor to it.
     */
    fun onClick(view: View) {
        val state = activeGesture ?: return
        if (state.matchesSelection()) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            onStateChange(AnchorViewPosition(location[0], location[1]))
        } else {
            onClipTap(state.clipDescription)
        }
    }
    }
