package app.timeline.state

import app.editor.action.Action
import app.editor.action2.Clip
import app.editor.action2.TimelineAction

/**
 * Immutable state used to drive the clip tile container UI
 */
data class ClipTileContainerManagerState(
    val clipTileDescriptions: List<ClipTileDescription>,
    val playheadMicros: Micros,
    val zoomLevel: Double,
    val durationMicros: Micros,
    val visibleTimeRangeMicros: LongRange,
    val selection: Clip?,
    val interaction: TimelineAction?,
    val lastAction: Action,
    val forceDarkened: Boolean
)
