/*
 * Contract for turning a drag gesture on a timeline item into update data, or null.
 */
package app.timeline3

import app.clip.TimelineItem

interface TrimStrategy {
    fun trim(
        gestureType: ClipGestureListener.GestureType,
        clip: TimelineItem,
        dragOffset: Double,
        playheadDiffMicros: Long,
    ): ClipGestureListener.UpdateData?
}
