package fullscreenpreview

import app.preview.state.FullScreenPreviewClipViewManagerState
import app.preview.state.FullScreenPreviewClipViewUIModel
import app.timeline.TimelineScale
import app.timeline.state.ThumbnailManagerState
import kotlin.math.max
import kotlin.math.min

/**
 * Turns one clip's state into the clip view's model: one thumbnail per thumbnail-wide slot of the
 * clip that lies in the rendered time range, plus the transition lengths on each side.
 */
class FullScreenPreviewClipViewManager {
    var clipView: FullScreenPreviewClipView? = null
    private var lastState: FullScreenPreviewClipViewManagerState? = null

    /**
     * Equal states are skipped; with no view attached nothing is drawn.
     */
    fun updateState(state: FullScreenPreviewClipViewManagerState) {
        if (state == lastState) return
        lastState = state
        val view = clipView ?: return
        val clip = state.clipDescription

        // Timeline micros one thumbnail covers at this zoom, e.g. 1 s at zoom 1 and 0.5 s at zoom 2.
        val slotMicros = max(
            1L,
            (TimelineScale.thumbnailSize(view) * TimelineScale.microsPerPixel(view) / state.zoomLevel).toLong()
        )
        val clipStart = clip.inPointMicros
        val clipEnd = clipStart + clip.durationOnTimelineMicros
        val firstSlot = max(0L, state.renderedTimeRange.first - clipStart) / slotMicros
        val lastSlot = (min(clipEnd - 1, state.renderedTimeRange.last) - clipStart) / slotMicros
        val slotOffsets = if (lastSlot < firstSlot) emptyList() else (firstSlot..lastSlot).map { it * slotMicros }

        // Thumbnail times are in source micros: trim-in plus the timeline offset scaled by speed.
        val thumbnailStates = slotOffsets.map { offset ->
            ThumbnailManagerState(
                isMissingAsset = clip.asset.isMissing,
                assetPath = clip.asset.playbackPath,
                type = clip.type,
                time = clip.trimInPointMicros + (offset * clip.speed).toLong(),
                microsPerThumbnail = max(1L, (slotMicros * clip.speed).toLong())
            )
        }
        val firstOffset = slotOffsets.firstOrNull() ?: 0L

        view.uiModel = FullScreenPreviewClipViewUIModel(
            zoomLevel = state.zoomLevel,
            firstRenderedThumbnailOffset = firstOffset,
            thumbnailStates = thumbnailStates,
            isMuted = clip.audioSettings.isMuted,
            inTransitionMicros = state.inTransition?.durationOnTimelineMicros ?: 0L,
            outTransitionMicros = state.outTransition?.durationOnTimelineMicros ?: 0L,
        )
        view.updateThumbnails(thumbnailStates, state.zoomLevel, firstOffset)
        view.invalidate()
    }
}
