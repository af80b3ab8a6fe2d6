/*
 * Single-shot events the preview view model posts: a back navigation carrying the playhead and
 * zoom, plus playback and controls commands.
 */
package app.fullscreenpreview

sealed class FullScreenPreviewEvent {
    data class NavigateBack(
        val playhead: Long,
        val zoomLevel: Float,
    ) : FullScreenPreviewEvent()

    object StartPlayback : FullScreenPreviewEvent()
    object PausePlayback : FullScreenPreviewEvent()
    object ResumePlayback : FullScreenPreviewEvent()
    object ExitPreview : FullScreenPreviewEvent()
    object ShowControls : FullScreenPreviewEvent()
}
