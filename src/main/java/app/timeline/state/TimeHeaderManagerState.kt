/*
 * Time header inputs: rendered range, zoom level and total duration in micros.
 */
package app.timeline.state

import app.range.LongRange

data class TimeHeaderManagerState(
    val renderedTimeRange: LongRange,
    val zoomLevel: Double,
    val timelineDurationMicros: Long
)
