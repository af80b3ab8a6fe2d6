package app.timeline.state

// Immutable UI Model for Timeline
data class TimelineUIModel(
    val timeHeaderState: TimeHeaderManagerState,
    val overlayTileContainerState: ClipTileContainerManagerState,
    val overlayClipContainerState: ClipContainerManagerState,
    val videoClipContainerState: ClipContainerManagerState,
    val audioClipContainerState: ClipContainerManagerState,
    val audioTileContainerState: ClipTileContainerManagerState,
    val durationMicros: Long,
    val playheadMicros: Long,
    val zoomLevel: Double,
    val isMuteButtonVisible: Boolean,
    val showMuteOption: Boolean,
    val mainTrackBackgroundOffsetMicros: Long,
    val isUserScrollEnabled: Boolean,
)
