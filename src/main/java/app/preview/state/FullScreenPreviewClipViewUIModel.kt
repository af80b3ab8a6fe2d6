/*
 * Holds what one preview clip view shows: zoom, thumbnails and their offset, mute flag and
 * transition lengths.
 */
package app.preview.state

import app.timeline.state.ThumbnailManagerState

data class FullScreenPreviewClipViewUIModel(
    val zoomLevel: Double,
    val firstRenderedThumbnailOffset: Long,
    val thumbnailStates: List<ThumbnailManagerState>,
    val isMuted: Boolean,
    val inTransitionMicros: Long,
    val outTransitionMicros: Long,
)
