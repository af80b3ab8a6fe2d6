/*
 * Builds the render state for one indexed timeline item from the shared container state. Audio,
 * overlay video, main video and caption items each get their own state type, and any other item
 * yields null. Zoom, rendered range, selection, interaction and darkening are read from the host
 * each time it is called.
 */
package app.timeline.clips

import app.clip.AudioClipDescription2
import app.clip.OutputCaptionDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.timeline.state.ClipContainerManagerState
import app.timeline.state.ClipRenderState

private class ClipPropsLambda(private val host: ClipContainerManagerState) :
    (IndexedValue<TimelineItem>) -> ClipRenderState? {
    override fun invoke(clipDescription: IndexedValue<TimelineItem>): ClipRenderState? {
        // The index is the item's position in host.clipDescriptions and is used only to find a
        // main clip's transitions. For index 2, inTransition comes from transitionDescriptions
        // entry 1 and outTransition from entry 2. The last clip gets no outTransition.
        val index = clipDescription.index
        val item = clipDescription.value
        // Only the audio state carries isDoubleSelected, and the caption state takes no zoom level
        // or rendered range.
        return when (item) {
            is AudioClipDescription2 -> ClipRenderState.AudioState(
                clipDescription = item,
                zoomLevel = host.zoomLevel,
                renderedTimeRange = host.renderedTimeRange,
                selection = host.selection,
                interaction = host.interaction,
                forceDarkened = host.forceDarkenClips,
                isDoubleSelected = host.isDoubleSelected
            )
            is VideoClipDescription -> ClipRenderState.OverlayVideoState(
                clipDescription = item,
                zoomLevel = host.zoomLevel,
                renderedTimeRange = host.renderedTimeRange,
                selection = host.selection,
                interaction = host.interaction,
                forceDarkened = host.forceDarkenClips
            )
            is VideoClip -> ClipRenderState.VideoState(
                clipDescription = item,
                inTransition = host.transitionDescriptions?.get(index - 1),
                outTransition = host.transitionDescriptions?.get(index)
                    .takeIf { _ ->
                        index != host.clipDescriptions.lastIndex
                    },
                zoomLevel = host.zoomLevel,
                renderedTimeRange = host.renderedTimeRange,
                selection = host.selection,
                interaction = host.interaction,
                forceDarkened = host.forceDarkenClips
            )
            is OutputCaptionDescription -> ClipRenderState.CaptionState(
                clipDescription = item,
                selection = host.selection,
                interaction = host.interaction,
                forceDarkened = host.forceDarkenClips
            )
            else -> null
        }

    }

}
