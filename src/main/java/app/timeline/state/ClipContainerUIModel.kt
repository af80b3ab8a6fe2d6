/*
 * Holds one immutable snapshot for the clip container: clip, transition and voice-recording states
 * plus playhead, zoom, duration and snapping data.
 */
package app.timeline.state

import snapping.SnappingData

/**
 * Transition and voice-recording states may be null.
 */
data class ClipContainerUIModel(
    val clipStates: List<ClipRenderState>,
    val transitionStates: List<TransitionViewManagerState>?,
    val voiceRecordingClipState: VoiceRecordingClipManagerState?,
    val playheadMicros: Micros,
    val zoomLevel: Double,
    val durationMicros: Micros,
    val snappingData: SnappingData,
    val returnToSelectionState: ReturnToSelectionManagerState
)
