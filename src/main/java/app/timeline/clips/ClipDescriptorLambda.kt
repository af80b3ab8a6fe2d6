/*
 * Keeps an indexed timeline item only when the item overlaps the host's rendered time range; the
 * index plays no part.
 */
package app.timeline.clips

import app.clip.TimelineItem
import app.range.overlaps
import app.timeline.state.ClipContainerManagerState

private class ClipDescriptorLambda(private val host: ClipContainerManagerState) :
    (IndexedValue<TimelineItem>) -> Boolean {
    override fun invoke(it: IndexedValue<TimelineItem>): Boolean {
        return it.value.overlaps(host.renderedTimeRange)
    }
}
