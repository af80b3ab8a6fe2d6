/*
 * Runs once after the timeline's first layout. It sets the timeline's reference lengths in micros
 * and the width of its side padding, then fires the timeline's onFirstLayout callback.
 */
package fullscreenpreview

import android.view.View
import app.timeline.TimelineScale
import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewTimeline

class TimelineLayoutListener(private val timeline: FullScreenPreviewTimeline) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that later layout passes do not recompute these values.
        view.removeOnLayoutChangeListener(this)
        // Covers the visible width plus two thumbnails: a 1000 px width, 100 px thumbnails and 10
        // micros per pixel give 2000 + 10000 = 12000 micros.
        timeline.referenceRenderedLength =
            (2 * (TimelineScale.thumbnailSize(timeline) * TimelineScale.microsPerPixel(timeline)) + (timeline.measuredWidth * TimelineScale.microsPerPixel(timeline))).toLong()
        timeline.referenceVisibleLength = (timeline.measuredWidth * TimelineScale.microsPerPixel(timeline)).toLong()
        (timeline.measuredWidth / 2).let { paddingSide ->
            timeline.binding.leftPadding.layoutParams.width = paddingSide
            timeline.binding.rightPadding.layoutParams.width = paddingSide
        }
        timeline.onFirstLayout?.invoke()
    }
}
