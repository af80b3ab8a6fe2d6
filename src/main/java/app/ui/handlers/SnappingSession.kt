/*
 * Holds the snapping context for one gesture: the item, the gesture mode, replaceable snapping
 * data, an anchor time derived from the mode, and mutable enablement and cached snap position.
 */
package app.ui.handlers

import app.clip.TimelineItem
import app.timeline3.ClipGestureListener.GestureType
import snapping.SnappingData

class SnappingSession(
    val timeline: TimelineItem,
    snappingData: SnappingData,
    val mode: GestureType
) {
    var snappingData: SnappingData
    /**
     * TRIM_OUT anchors on the item's end; MOVE and every other mode anchor on its in-point.
     */
    val anchorMicros =
        when (mode) {
            GestureType.MOVE -> timeline.inPointMicros
            GestureType.TRIM_OUT -> timeline.endMicros
            else -> timeline.inPointMicros
        }
    var initialPosition: Double? = anchorMicros.toDouble()
    var snapEnabled = false

    var cachedSnapPosition: Double? = null

    init {
        this.snappingData = snappingData
    }
}
