/*
 * Acts as a predicate that drops snapping points whose element id equals the session's own
 * timeline item id.
 */
package app.ui.handlers

import snapping.SnappingPoint

internal class ExcludeCurrentSnapFilter(private val snappingSession: SnappingSession) :
    (SnappingPoint) -> Boolean {
    override fun invoke(snappingPoint: SnappingPoint): Boolean {
        return snappingPoint.timelineElementId != snappingSession.timeline.id
    }
}
