/*
 * Maps an indexed timeline item to that item shifted by a fixed offset, ignoring the index.
 */
package app.timeline.ops

import app.clip.TimelineItem
import app.timeline.shift

class ClipShiftMapper(val offset: Long) : Function1<IndexedValue<TimelineItem>, TimelineItem> {
    override fun invoke(p1: IndexedValue<TimelineItem>): TimelineItem {
        val value = p1.value
        return value.shift(offset)
    }
}
