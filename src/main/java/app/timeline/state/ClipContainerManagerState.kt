/*
 * Gathers, in one immutable snapshot, what a set of timeline clips is drawn from: the items,
 * optional transitions keyed by Int, optional voice recording, playhead, zoom, duration, rendered
 * and visible time ranges, selection, current action and snapping data. Being a data class, two
 * snapshots with equal fields compare equal.
 */
package app.timeline.state

import app.clip.TimelineItem
import app.clip.VideoTransitionDescription
import app.editor.action2.Clip
import app.editor.action2.TimelineAction
import snapping.SnappingData

data class ClipContainerManagerState(
    val clipDescriptions: List<TimelineItem>,
    val transitionDescriptions: Map<Int, VideoTransitionDescription>? = null,
    val voiceRecordingClipState: VoiceRecordingClipManagerState? = null,
    val playheadMicros: Long,
    val zoomLevel: Double,
    val durationMicros: Long,
    val renderedTimeRange: LongRange,
    val visibleTimeRange: LongRange,
    val selection: Clip?,
    val interaction: TimelineAction?,
    val snappingData: SnappingData,
    val forceDarkenClips: Boolean,
    val isDoubleSelected: Boolean,
)
