/*
 * Pairs the optional selected time range with the visible time range.
 */
package app.timeline.state

import app.range.LongRange

data class ReturnToSelectionManagerState(
    val selectionRange: LongRange?,
    val visibleTimeRange:LongRange
)
