/*
 * Keeps the clip views on one frame together with what a renderer needs to reuse them: the last
 * rendered model, the holders keyed by clip id, and a pool of spare holders.
 */
package com.dormevan.splice.fullscreenpreview.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.timeline.TimelineScale
import fullscreenpreview.FullScreenPreviewClipView
import fullscreenpreview.FullScreenPreviewClipViewManager as ClipViewManager
import app.preview.state.FullScreenPreviewClipContainerUIModel

class FullScreenPreviewClipContainer(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    data class ClipViewHolder(
        val clipView: FullScreenPreviewClipView,
        val clipViewManager: ClipViewManager
    )

    /**
     * TimelineScale.microsPerPixel for this view divided by the zoom level, so microseconds
     * divided by it give pixels; for example, 10,000 at zoom 2 gives 5,000.
     */
    fun pixelsPerUnit(state: FullScreenPreviewClipContainerUIModel): Double = TimelineScale.microsPerPixel(this) / state.zoomLevel

    var renderState: FullScreenPreviewClipContainerUIModel? = null
    var clipHoldersById: Map<String, ClipViewHolder> = emptyMap()
    var clipHolders: MutableList<ClipViewHolder> = ArrayList()

    companion object
}
