/*
 * Acts as a predicate that keeps a snapping point only while the session has snapping enabled and
 * the point lies on the main track.
 */
package app.ui.handlers

import snapping.SnappingPoint

internal class EnabledSelectedFilter(private val snappingSession: SnappingSession) :
    (SnappingPoint) -> Boolean {
    override fun invoke(snappingPoint: SnappingPoint): Boolean {
        return snappingSession.snapEnabled && snappingPoint.isElementOnMainTrack
    }
}
