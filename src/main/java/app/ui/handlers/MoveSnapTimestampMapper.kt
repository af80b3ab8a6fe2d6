/*
 * Maps a snapping point to the timestamps a gesture may snap to, choosing them by the session's
 * gesture mode.
 */
package app.ui.handlers

import app.timeline3.ClipGestureListener.GestureType
import snapping.SnappingPoint

internal class MoveSnapTimestampMapper(private val snappingSession: SnappingSession) :
    (SnappingPoint) -> List<Long> {
    override fun invoke(snappingPoint: SnappingPoint): List<Long> {
        return if (snappingSession.mode == GestureType.MOVE) {
            // A moved item can reach the point with either its start or its end, so the time minus
            // the item's duration is also offered; e.g. a point at 5,000,000 and a duration of
            // 2,000,000 give 5,000,000 and 3,000,000.
            listOf(snappingPoint.timelineMicros, snappingPoint.timelineMicros - snappingSession.timeline.durationOnTimelineMicros)
        } else {
            listOf(snappingPoint.timelineMicros)
        }
    }
}
