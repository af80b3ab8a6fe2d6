package snapping

/**
 * Snapping data
 *
 * @property points List of snapping points
 * @property distanceMicros Snapping distance in microseconds
 * @property frozenDistanceMicros Snapping distance in microseconds while frozen
 */
data class SnappingData(
    val points: List<SnappingPoint>,
    val distanceMicros: Long,
    val frozenDistanceMicros: Long,
)
