/*
 * Screen state: Idle until a project loads, then Preview with the project, playhead, playing flag
 * and zoom.
 */
package app.fullscreenpreview

import app.editor.model.MediaItem

sealed class FullScreenPreviewState {

    object Idle : FullScreenPreviewState()

    data class Preview(
        val project: MediaItem,
        val playhead: Long,
        val isPlaying: Boolean,
        val zoomLevel: Double,
    ) : FullScreenPreviewState()
}
