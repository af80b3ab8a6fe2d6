/*
 * Holds one immutable snapshot of the timeline editor: playhead, zoom and duration, any voice
 * recording, the selected clip and current interaction, snapping data, the last action, and a
 * double-selection flag.
 */
package app.timeline.state

import app.clip.TimelineDescription2 as TimelineDescription
import app.editor.action.Action
import app.editor.action2.Clip
import app.editor.action2.TimelineAction
import app.toolbar.RecordState
import snapping.SnappingData

data class TimelineManagerState(
    // Time based information
    val timelineDescription: TimelineDescription,
    val voiceRecording: RecordState?,
    val playhead: Long,
    val zoomLevel: Double,
    val duration: Long,

    // Clip related information
    val selection: Clip?,
    val interaction: TimelineAction?,

    val snappingData: SnappingData,

    val lastAction: Action,

    val isDoubleSelected: Boolean,
)
