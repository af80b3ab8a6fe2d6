/*
 * Predicate for filtering indexed clip descriptions: it accepts a clip only when the clip overlaps
 * the rendered time range of the captured container state.
 */
package app.preview2

import app.clip.OutputMainVideoClipDescription
import app.preview.state.FullScreenPreviewClipContainerManagerState
import app.range.overlaps

internal class ClipOverlapFilter(
    private val state: FullScreenPreviewClipContainerManagerState
) : (IndexedValue<OutputMainVideoClipDescription>) -> Boolean {
    override fun invoke(clip: IndexedValue<OutputMainVideoClipDescription>): Boolean =
        clip.value.overlaps(state.renderedTimeRange)
}
