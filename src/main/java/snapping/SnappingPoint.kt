package snapping

/**
 * The point to snap to
 *
 * @property timelineMicros The position of the snapping point in the timeline
 * @property timelineElementId The ID of the element associated with the snapping point
 * @property isElementOnMainTrack Flag to indicate whether the element is on main track.
 */
data class SnappingPoint(
    val timelineMicros: Long,
    val timelineElementId: String? = null,
    val isElementOnMainTrack: Boolean = false,
)
