/*
 * Turns a thumbnail state into a request on the bound view. A missing asset gets no request and an
 * image gets its file path. Any other media gets a frame request carrying both an exact frame time
 * and a coarser time aligned to a four-thumbnail span.
 */
package app.timeline.clips

import app.editor.model.MediaType
import app.timeline.state.ThumbnailManagerState
import app.timeline.state.ThumbnailRequest
import com.dormevan.splice.common.ui.timeline.ui.ThumbnailView

class ThumbnailBinder {
    var boundView: ThumbnailView? = null
    private var currentState: ThumbnailManagerState? = null

    fun bindState(state: ThumbnailManagerState) {
        // Equal state is skipped. State is recorded even with no view set, and bindView doesn't
        // rebind it.
        if (currentState == state) return
        this.currentState = state

        // Clears the request manager's work for the icon before the new request is bound.
        boundView?.let { it.requestManager.clear(it.binding.icon) }
        when {
            state.isMissingAsset -> boundView?.bindThumbnail(ThumbnailRequest.NoRequest)
            state.type == MediaType.IMAGE -> boundView?.bindThumbnail(ThumbnailRequest.PathRequest(state.assetPath))
            else -> {
                // With 1_000_000 µs per thumbnail and time 9_500_000: the exact frame is 9_000_000
                // and the span is 4_000_000. The offset time is 7_500_000, which aligns down to
                // 4_000_000.
                val exactFrameTime = state.time.alignDown(state.microsPerThumbnail)
                val spanMicros = state.microsPerThumbnail * 4
                val offsetTime = state.time - spanMicros / 2
                val aligned = offsetTime.alignDown(spanMicros)
                boundView?.bindThumbnail(ThumbnailRequest.PathFrameRequest(
                        state.assetPath,
                        exactFrameTime,
                        aligned))
            }
        }
    }

    fun bindView(view: ThumbnailView) {
        this.boundView = view
    }
}

/**
 * Rounds down to a multiple of step, e.g. 9_500_000 with step 1_000_000 gives 9_000_000.
 */
private fun Long.alignDown(step: Long): Long =
    this - Math.floorMod(this, step)
