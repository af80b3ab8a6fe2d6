/*
 * Hands a selected timeline item to the container view's selection listener, doing nothing when
 * none is set.
 */
package app.timeline.clip

import app.clip.TimelineItem
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class ClipSelectedListener(
    private val clipView: ClipContainerView,
) : (TimelineItem) -> Unit {
    override fun invoke(clip: TimelineItem) {
        clipView.onClipSelectedListener?.invoke(clip)
    }
}
