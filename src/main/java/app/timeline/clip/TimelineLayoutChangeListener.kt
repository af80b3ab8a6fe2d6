/*
 * One-shot listener that, after the timeline's first layout, derives reference lengths in
 * microseconds from its measured width. It then applies margins to the video and overlay
 * containers, sizes both handles and calls onFirstLayout.
 */
package app.timeline.clip

import android.view.View
import app.timeline.TimelineScale
import com.dormevan.splice.common.ui.timeline.ui.TimelineView

class TimelineLayoutChangeListener(
    val timelineView: TimelineView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Detached at once so this work runs only on the first layout.
        view.removeOnLayoutChangeListener(this)

        val referenceMargin = TimelineScale.thumbnailSize(timelineView)
        val referenceMarginMicros = TimelineScale.microsPerPixel(timelineView) * referenceMargin

        val referenceVisibleMicros = TimelineScale.microsPerPixel(timelineView) * timelineView.measuredWidth.toDouble()

        // Adds one thumbnail-sized margin on each side. Example: 1000 µs per px, 50 px thumbnail
        // and 400 px width give 2 × 50,000 + 400,000 = 500,000 µs.
        timelineView.referenceRenderedLength = (2 * referenceMarginMicros + referenceVisibleMicros).toLong()
        timelineView.referenceVisibleLength = referenceVisibleMicros.toLong()

        timelineView.binding.videoClipContainerView.applyVerticalMargins()
        timelineView.binding.overlayClipContainerView.applyVerticalMargins()

        // Each handle gets half the width left after the track inset.
        val handleWidth = (timelineView.measuredWidth - TimelineScale.trackInset(timelineView)) / 2
        timelineView.binding.leftHandle.layoutParams.width = handleWidth
        timelineView.binding.rightHandle.layoutParams.width = handleWidth
        timelineView.onFirstLayout?.invoke()
    }
}
