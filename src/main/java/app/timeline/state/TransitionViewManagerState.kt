/*
 * Holds one transition's display snapshot: the exiting clip id, selection flags, zoom, rendered
 * range and timing. Its duration and type may be null.
 */
package app.timeline.state

import app.transition.TransitionType

data class TransitionViewManagerState(
    val exitingClipId: String,
    val isExitingClipSelected: Boolean,
    val isEnteringClipSelected: Boolean,
    val isSelected: Boolean,
    val renderedTimeRange: LongRange,
    val zoomLevel: Double,
    val inPointMicros: Long,
    val durationMicros: Long?,
    val transition: TransitionType?,
    val isClipMissing: Boolean,
)
