/*
 * Maps an indexed clip to its view state by attaching the transition before it (index - 1) and the
 * one after it (index), with no outgoing transition for the last clip.
 */
package app.preview2

import app.clip.OutputMainVideoClipDescription
import app.preview.state.FullScreenPreviewClipContainerManagerState
import app.preview.state.FullScreenPreviewClipViewManagerState

internal class ClipViewStateMapper(
    private val state: FullScreenPreviewClipContainerManagerState
) : (IndexedValue<OutputMainVideoClipDescription>) -> FullScreenPreviewClipViewManagerState {
    override fun invoke(clip: IndexedValue<OutputMainVideoClipDescription>): FullScreenPreviewClipViewManagerState {
        val index = clip.index
        // For three clips, clip 1 gets transitions 0 and 1, while clip 2 gets transition 1 in and
        // none out.
        val transitionIn = state.transitionDescriptions?.get(index - 1)
        val transitionOut =
            if (index != state.clipDescriptions.lastIndex) state.transitionDescriptions?.get(index)
            else null

        return FullScreenPreviewClipViewManagerState(
            clip.value, transitionIn, transitionOut, state.zoomLevel, state.renderedTimeRange
        )
    }
}
