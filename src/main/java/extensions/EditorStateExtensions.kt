package extensions

import app.editor.action.durationMicros
import app.editor.action.items
import app.editor.action2.EditorState
import app.timeline.state.TimelineManagerState
import snapping.SnappingData
import snapping.SnappingPoint

/**
 * The timeline's part of the editor state. Clips snap to the playhead and to the in point of every
 * element; main track elements are marked as such.
 */
internal fun EditorState.MainEditor.toTimelineState(): TimelineManagerState {
    val timeline = project.mediaItemSource.timeline
    val mainTrackIds = timeline.videoTrack.clips.map { it.id }.toSet()
    val points = listOf(SnappingPoint(playhead)) + timeline.items.mapNotNull { item ->
        item.inPointMicros?.let { SnappingPoint(it, item.id, item.id in mainTrackIds) }
    }
    return TimelineManagerState(
        timelineDescription = timeline,
        voiceRecording = voiceRecordingState,
        playhead = playhead,
        zoomLevel = zoomLevel,
        duration = timeline.durationMicros,
        selection = selection,
        interaction = currentInteraction,
        snappingData = SnappingData(points, SNAP_DISTANCE_MICROS, SNAP_FROZEN_DISTANCE_MICROS),
        lastAction = historyState.lastActionApplied,
        isDoubleSelected = isDoubleSelected,
    )
}

// A clip snaps within a tenth of a second of a point and stays held for the next 50 ms of drag.
private const val SNAP_DISTANCE_MICROS = 100_000L
private const val SNAP_FROZEN_DISTANCE_MICROS = 50_000L
