/*
 * Shows a horizontally scrolling timeline with a time header and a row of clip views, redrawn from
 * a FullScreenPreviewTimelineUIModel on each bindState call. bindState stores the model, queues a
 * scroll to the playhead, sizes the clip row, updates the header, and then diffs the clips against
 * what the container last rendered. It reuses clip views by id or from a small pool. The init
 * block inflates the layout and wires the listeners, so binding exists before any bindState call.
 */
package com.dormevan.splice.fullscreenpreview.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.timeline.TimelineScale
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.updateLayoutParams
import app.preview2.ClipOverlapFilter
import com.splice.video.editor.R
import dimensions.ClipDimensions
import fullscreenpreview.FullScreenPreviewClipView
import fullscreenpreview.TimelineLayoutListener
import fullscreenpreview.TimelineZoomScrollListener
import app.preview2.ClipHolder
import fullscreenpreview.FullScreenPreviewClipViewManager as ClipViewManager
import app.preview2.ClipViewStateMapper
import app.preview.state.FullScreenPreviewClipContainerUIModel
import app.preview.state.FullScreenPreviewClipViewManagerState
import app.preview.state.FullScreenPreviewTimelineUIModel
import app.timeline.clip.ZoomController
import app.timeline.clips.TimeHeaderUpdater
import app.ui.show
import viewbinding.FullScreenPreviewTimelineBinding
import kotlin.math.min
import kotlin.math.roundToInt

class FullScreenPreviewTimeline(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var onScrolledListener: ((timeMicros: Long) -> Unit)? = null
    var onZoomedListener: ((zoomLevel: Double) -> Unit)? = null
    var onFirstLayout: (() -> Unit)? = null

    var referenceRenderedLength: Long = 0L
    var referenceVisibleLength: Long = 0L

    fun pixelsPerUnit(state: FullScreenPreviewTimelineUIModel): Double = TimelineScale.microsPerPixel(this) / state.zoomLevel

    fun bindState(state: FullScreenPreviewTimelineUIModel) {
        this.state = state

        // Once the scroll view has been laid out, scrolls it to the playhead without notifying the scroll listener.
        val scrollX = (state.playheadMicros / pixelsPerUnit(state)).roundToInt()
        // doOnNextLayout runs once, after the next layout, so each bindState queues its own
        // scroll; at 5,000 µs per pixel, a 1,000,000 µs playhead scrolls to x = 200.
        val scrollView = binding.timelineScrollView
        scrollView.doOnNextLayout {
            // Turning the listener off around scrollTo keeps this programmatic jump from reaching
            // the TimelineZoomScrollListener set in init.
            scrollSynchronizer.setListenerEnabled(false)
            scrollView.scrollTo(scrollX, scrollView.scrollY)
            scrollSynchronizer.setListenerEnabled(true)
        }

        // The clip row spans the whole duration, so 4,000,000 µs at 5,000 µs per pixel is 800 px
        // wide; its height follows the thumbnail size.
        val videoClipWidth = (state.durationMicros / pixelsPerUnit(state)).toInt()
        binding.videoClipContainerView.layoutParams = binding.videoClipContainerView.layoutParams.apply {
            width = videoClipWidth
            height = TimelineScale.thumbnailSize(binding.videoClipContainerView).toInt()
        }

        // The header updater is created and bound to timeHeaderView on first use and reused
        // afterwards; every call pushes the new header state, and the header shows only in
        // portrait.
        timeHeaderPresenter = (timeHeaderPresenter ?: TimeHeaderUpdater().also {
            it.header = binding.timeHeaderView
        }).apply {
            updateState(state.timeHeaderState)
        }.also {
            binding.timeHeaderView.visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) VISIBLE else GONE
        }

        // Inside apply, return@apply only ends the lambda, and apply still yields the ClipHolder,
        // so clipContainerPresenter is assigned even when rendering is skipped.
        clipContainerPresenter = (clipContainerPresenter ?: ClipHolder().also {
            it.container = binding.videoClipContainerView
        }).apply {
            val clipContainerState = state.videoClipContainerState

            if (this.clipState == clipContainerState) return@apply
            this.clipState = clipContainerState

            val container = this.container ?: return@apply

            // Pairs each clip description with its index, drops the ones ClipOverlapFilter
            // rejects, and maps the rest to per-clip view states in list order.
            val clipStates = clipContainerState.clipDescriptions
                .asSequence()
                .withIndex()
                .filter(ClipOverlapFilter(clipContainerState))
                .map(ClipViewStateMapper(clipContainerState))
                .toList()


            val renderState = FullScreenPreviewClipContainerUIModel(
                clipStates = clipStates,
                zoomLevel = clipContainerState.zoomLevel,
                durationMicros = clipContainerState.durationMicros,
                playheadMicros = clipContainerState.playheadMicros
            )
            // A second equality check against the container's last render model catches inputs
            // that differ but map to the same clips, zoom, duration and playhead.
            if (renderState == container.renderState) return@apply

            val remainingClipsById = container.clipHoldersById.toMutableMap()
            val nextClipHoldersById = mutableMapOf<String, FullScreenPreviewClipContainer.ClipViewHolder>()

            clipStates.forEachIndexed { index, clipState ->
                val clipDescription = clipState.clipDescription
                val inPointMicros = clipDescription.inPointMicros
                val durationMicros = clipDescription.durationOnTimelineMicros

                // Lookup order: the holder already showing this clip id, else a pooled holder
                // (re-added, because pooled views were removed from the container), else a new
                // view with its own manager.
                val holder = remainingClipsById.remove(clipDescription.id)
                    ?: container.clipHolders.removeFirstOrNull()?.also {
                        container.addView(it.clipView)
                    }
                    ?: FullScreenPreviewClipView(
                        context = container.context
                    ).let { clipView ->
                        FullScreenPreviewClipContainer.ClipViewHolder(
                            clipView = clipView,
                            clipViewManager = ClipViewManager().also { it.clipView = clipView }
                        )
                    }.also { holder ->
                        container.addView(holder.clipView)
                    }

                holder.clipView.show()

                // Every clip after the first is pulled left by twice the clip spacing.
                val clipMargin = if (index > 0) (2 * ClipDimensions.clipSpacing(container)).toInt() else 0
                // Example: an in-point of 2,000,000 µs at 5,000 µs per pixel is 400 px; with 4 px
                // spacing, the second clip starts at 400 - 8 = 392.
                val clipMarginStart = (inPointMicros / container.pixelsPerUnit(renderState) - clipMargin).toInt()
                // The width is clipped at the timeline end: a 3,000,000 µs clip starting at
                // 2,000,000 µs of 4,000,000 gives min(600, 400) = 400 px.
                val clipWidth = min(
                    (durationMicros / container.pixelsPerUnit(renderState)).toInt(),
                    ((renderState.durationMicros - inPointMicros) / container.pixelsPerUnit(renderState)).toInt()
                )
                val clipView = holder.clipView
                val clipMarginStartCurrent = when (clipView.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> (clipView.layoutParams as ViewGroup.MarginLayoutParams).marginStart
                    else -> 0
                }

                // optimisation - prevents from excessive relayout
                if (!(clipWidth == clipView.width && clipMarginStart == clipMarginStartCurrent)) {
                    clipView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = clipMarginStart
                        width = clipWidth
                    }
                }

                val manager = holder.clipViewManager
                manager.updateState(clipState)

                // Later clips in the list get a higher translationZ, so they draw above earlier
                // ones where they overlap.
                holder.clipView.translationZ = index.toFloat()
                nextClipHoldersById.put(clipDescription.id, holder)
            }

            // Holders left unclaimed join the pool; the pass below detaches every pooled view, so
            // the pool never keeps more than two holders.
            container.clipHolders.addAll(remainingClipsById.values)

            // Detaches every unused holder and keeps at most two of them for reuse.
            container.clipHolders = container.clipHolders.mapIndexedNotNull { index, holder ->
                container.removeView(holder.clipView)

                if (index < 2) holder else null
            }.toMutableList()

            container.clipHoldersById = nextClipHoldersById
            container.renderState = renderState
        }

        val mainTrackOffset = state.mainTrackBackgroundOffsetMicros
        // The main track offset moves only the background's start, so 250,000 µs at 5,000 µs per
        // pixel is a 50 px inset.
        val clipContainerOffset = (mainTrackOffset / pixelsPerUnit(state)).toInt()

        // A new single-layer LayerDrawable wraps bg_clip_container on every call so that layer 0
        // can take the start inset.
        val inset = LayerDrawable(
            arrayOf(
                AppCompatResources.getDrawable(context, R.drawable.bg_clip_container)
            )
        )
        inset.setLayerInsetStart(0, clipContainerOffset)
        binding.videoClipContainerView.background = inset
    }

    /** param */

    var state: FullScreenPreviewTimelineUIModel? = null

    /** dependencies */

    var clipContainerPresenter: ClipHolder? = null
    var timeHeaderPresenter: TimeHeaderUpdater? = null

    val scrollSynchronizer: ZoomController
    val binding: FullScreenPreviewTimelineBinding

    /** lifecycle */
    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating into this view must come first, because bind looks up the children just added,
        // and the ZoomController below needs their scroll view.
        layoutInflater.inflate(R.layout.full_screen_timeline_component, this)
        binding = FullScreenPreviewTimelineBinding.bind(this)

        val scrollListener = TimelineZoomScrollListener(this@FullScreenPreviewTimeline)
        val layoutListener = TimelineLayoutListener(this@FullScreenPreviewTimeline)

        scrollSynchronizer = ZoomController(
            scrollView = binding.timelineScrollView
        )

        scrollSynchronizer.listener = scrollListener

        this.addOnLayoutChangeListener(layoutListener)
    }

}
