/*
 * Builds the time ruler above the timeline. From each state it picks a tick interval for the zoom
 * and finds the intervals in view, then rebuilds the header's interval views only when that model
 * changes. Views are kept in the header's map by interval index. They are reused as they are when
 * zoom is unchanged, and otherwise re-laid-out from a pool. Each interval shows a label at its
 * start and dots between.
 */
package app.timeline.clips

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import app.databinding.TimeTrackTimeIntervalViewBinding
import app.databinding.TimeTrackTimestampViewBinding
import app.timeline.clip.ClipHolder
import app.timeline.clip.TimestampLabelLayoutListener
import app.timeline.state.TimeHeaderManagerState
import app.timeline.state.TimeHeaderUIModel
import app.ui.hide
import app.ui.show
import com.dormevan.splice.common.ui.timeline.ui.TimeHeaderView
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class TimeHeaderUpdater {
    internal var header: TimeHeaderView? = null
    private var lastState: TimeHeaderManagerState? = null

    fun updateState(state: TimeHeaderManagerState) {
        if (state == lastState) return
        // With no header the call returns before lastState is set, so the same state is processed
        // again once a header exists.
        val header = header ?: return

        val minTsWidthPx = 5
        val firstVisibleTs = (minTsWidthPx * (20000L / state.zoomLevel * 30.0)).toLong()

        // With zoomLevel 1 this gives 5 * 20000 * 30 = 3_000_000 µs. TIME_INTERVALS is descending,
        // so find returns the largest interval not above that value, here 3 s. Below 100 ms the
        // last entry is used, so the list must stay in descending order.
        val timestampInterval = TIME_INTERVALS.find { candidate ->
            firstVisibleTs >= candidate
        } ?: TIME_INTERVALS.last()

        // Skips work while zoom, duration and rendered span are unchanged and the start has moved
        // by less than one interval. lastState isn't updated on this path, so the shift is
        // measured from the last state that got past this check.
        if (lastState != null
                && state.zoomLevel == lastState!!.zoomLevel
                && state.timelineDurationMicros == lastState!!.timelineDurationMicros
                && state.renderedTimeRange.last - state.renderedTimeRange.first ==
                lastState!!.renderedTimeRange.last - lastState!!.renderedTimeRange.first
                && abs(state.renderedTimeRange.first - lastState!!.renderedTimeRange.first) < timestampInterval) {
            return
        }

        // Interval indices cover the rendered range, clamped to time 0 and to the timeline's end.
        // For example, a 3 s interval over 7 s to 20 s gives indices 2 to 6.
        val firstVisibleItemIndex = (max(0L, state.renderedTimeRange.first) / timestampInterval).toInt()
        val lastVisibleItemIndex = (min(state.timelineDurationMicros, state.renderedTimeRange.last) / timestampInterval).toInt()

        val newModel = TimeHeaderUIModel(
                firstRenderedIntervalIndex = firstVisibleItemIndex,
                lastRenderedIntervalIndex = lastVisibleItemIndex,
                zoomLevel = state.zoomLevel,
                intervalLengthMicros = timestampInterval,
                timelineDurationMicros = state.timelineDurationMicros)

        if (newModel != header.renderedModel) {
            val microsPerPx = header.baseMicrosPerPx() / state.zoomLevel
            val tsWidthMicros = timestampInterval / microsPerPx
            // Splits one interval's pixel width into equal parts no wider than
            // maxPixelsPerTimeItem: 250 px with a maximum of 100 gives ceil(2.5) = 3 parts of 83
            // px.
            val tsWidthClamped = (tsWidthMicros / ceil(tsWidthMicros / header.maxPixelsPerTimeItem).roundToInt()).roundToInt()

            val timelineExtent = (tsWidthClamped * microsPerPx + state.timelineDurationMicros).roundToLong()

            val differentZoomLevel = header.renderedModel?.zoomLevel != state.zoomLevel
            val reusableItems: Map<Int, ClipHolder>
            val pooledItems: MutableList<ClipHolder>
            if (differentZoomLevel) {
                // zoom has been updated, so we need to redraw everything
                reusableItems = emptyMap()
                pooledItems = header.timeItemStates.values.toMutableList()
            } else {
                // The until range excludes lastVisibleItemIndex, so an item at that index goes to
                // the pool and is laid out again.
                reusableItems = header.timeItemStates.filterKeys { intervalIdx -> intervalIdx in firstVisibleItemIndex until lastVisibleItemIndex }
                pooledItems = header.timeItemStates.filterKeys { intervalIdx -> intervalIdx !in firstVisibleItemIndex until lastVisibleItemIndex }
                        .values.toMutableList()
            }

            val visibleItems = mutableMapOf<Int, ClipHolder>()
            for (index in firstVisibleItemIndex..lastVisibleItemIndex) {
                val itemTime = index * newModel.intervalLengthMicros
                var itemView = reusableItems[index]
                if (itemView == null) {
                    itemView = pooledItems.removeFirstOrNull()
                            ?: ClipHolder(TimeTrackTimeIntervalViewBinding.inflate(LayoutInflater.from(header.context), header, true))

                    // Item width in pixels: the interval length, shortened for the last item to
                    // what remains of timelineExtent, and capped by the margins plus the duration.
                    val adjacentTsOffset = (minOf(newModel.intervalLengthMicros, minOf(
                        timelineExtent - itemTime,
                        ((header.marginStart + header.marginEnd) * microsPerPx).roundToLong() + newModel.timelineDurationMicros)) / microsPerPx).roundToInt()

                    // position the view inside timeline
                    val itemRoot = itemView.binding.root
                    // Pooled views still hold their old timestamps, which must go before new ones
                    // are added.
                    itemRoot.removeAllViews()
                    val height = itemRoot.layoutParams.height
                    itemRoot.layoutParams = FrameLayout.LayoutParams(adjacentTsOffset, height)
                    // Shifting left by half a timestamp width centres the first timestamp on the
                    // interval's start time.
                    itemRoot.x = (itemTime / microsPerPx - tsWidthClamped / 2).toFloat()

                    // Lays out adjacentTsOffset / tsWidthClamped timestamps: 250 / 83 = 3 gives
                    // offsets 166, 83 and 0. Only index 0 gets a text label; the rest show dots.
                    val tsCount = adjacentTsOffset / tsWidthClamped - 1
                    for (tsIndex in tsCount downTo 0) {
                        val timestamp = TimeTrackTimestampViewBinding.inflate(
                                LayoutInflater.from(itemView.binding.root.context), itemView.binding.root, true)
                        val dot = timestamp.timetrackTimestampDot
                        val label = timestamp.timetrackTimestampLabel
                        timestamp.root.x = tsIndex.toFloat() * tsWidthClamped
                        timestamp.root.minimumWidth = tsWidthClamped
                        if (tsIndex == 0) {
                            dot.hide()
                            label.show()
                            // label shows hours, minutes, seconds and tenths of a second of the interval start
                            val totalSeconds = TimeUnit.MICROSECONDS.toSeconds(itemTime)
                            // For example, 62_300_000 µs gives totalSeconds 62 and tenths 623 -
                            // 620 = 3, so the label reads 1m2.3s.
                            val tenths = itemTime / 100000 - 10 * totalSeconds
                            val seconds = totalSeconds % 60
                            val totalMinutes = TimeUnit.SECONDS.toMinutes(totalSeconds)
                            val minutes = totalMinutes % 60
                            val hours = TimeUnit.MINUTES.toHours(totalMinutes)
                            val tenthsText = if (tenths > 0L) String.format(".%d", tenths) else ""
                            val secondsText = String.format("%d", seconds)
                            // Drops the seconds part on whole minutes, so 60_000_000 µs reads 1m.
                            // At time zero it keeps the seconds part, so the start reads 0s.
                            val secondsLabel = if (tenths <= 0L && seconds <= 0L && totalSeconds != 0L) "" else secondsText + tenthsText + "s"
                            val minutesLabel = if (minutes > 0L) String.format("%dm", minutes) else ""
                            val hoursLabel = if (hours > 0L) String.format("%dh", hours) else ""
                            label.addOnLayoutChangeListener(TimestampLabelLayoutListener(adjacentTsOffset, label))
                            label.text = hoursLabel + minutesLabel + secondsLabel
                        } else {
                            label.hide()
                            dot.show()
                        }
                    }
                }

                visibleItems[index] = itemView
            }

            // Pool views not taken above are removed from the header, so the map then holds
            // exactly the visible items.
            pooledItems.forEach { header.removeView(it.binding.root) }
            header.timeItemStates = visibleItems
            header.renderedModel = newModel
        }

        lastState = state
    }

    companion object {
        private val TIME_INTERVALS = listOf(
                TimeUnit.HOURS.toMicros(1),
                TimeUnit.MINUTES.toMicros(30),
                TimeUnit.MINUTES.toMicros(15),
                TimeUnit.MINUTES.toMicros(10),
                TimeUnit.MINUTES.toMicros(5),
                TimeUnit.MINUTES.toMicros(3),
                TimeUnit.MINUTES.toMicros(1),
                TimeUnit.SECONDS.toMicros(30),
                TimeUnit.SECONDS.toMicros(20),
                TimeUnit.SECONDS.toMicros(10),
                TimeUnit.SECONDS.toMicros(5),
                TimeUnit.SECONDS.toMicros(3),
                TimeUnit.SECONDS.toMicros(2),
                TimeUnit.SECONDS.toMicros(1),
                TimeUnit.MILLISECONDS.toMicros(500),
                TimeUnit.MILLISECONDS.toMicros(300),
                TimeUnit.MILLISECONDS.toMicros(200),
                TimeUnit.MILLISECONDS.toMicros(100))
    }
}
