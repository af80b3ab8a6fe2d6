/*
 * Time header output: first and last interval indexes to draw, plus interval length, zoom and
 * duration.
 */
package app.timeline.state

data class TimeHeaderUIModel(
        val firstRenderedIntervalIndex:Int,
        val lastRenderedIntervalIndex:Int,
        val zoomLevel: Double,
        val intervalLengthMicros:Long,
        val timelineDurationMicros: Long,
)
