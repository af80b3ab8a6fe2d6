/*
 * Shows an editor timeline of overlay, video and audio rows plus a time header inside one
 * horizontal scroll view, and drives all of it from a TimelineUIModel passed to render. Each
 * render converts microsecond values to pixels with getPixelsPerUnit, sizes the video row and
 * queues a one-shot scroll to the playhead. It then hands each row's state to a presenter that is
 * created on first use and reused afterwards. The presenters report back through the public
 * listener properties, adding the track type, and a listener left null is simply skipped.
 */
package com.dormevan.splice.common.ui.timeline.ui

import app.editor.action.EditAction
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import app.timeline.TimelineScale
import androidx.constraintlayout.widget.ConstraintLayout
import app.clip.Identifiable
import com.splice.video.editor.R
import androidx.core.content.ContextCompat as ResourceLoader
import databinding.TimelineViewBinding
import app.changelog.MaskItemClickListener
import kotlin.math.roundToInt
import app.clicklisteners.MenuClickListener
import app.timeline.state.AnchorViewPosition
import app.timeline.state.TimelineUIModel
import app.timeline.state.TrackType
import app.timeline.state.ZoomUpdateAction
import app.timeline.clips.ClipDescToActionMapper
import app.timeline.clips.ClipStateBinder
import app.timeline.clips.ClipTileKeyHandler
import app.timeline.clips.ClipTimeUpdateLambda
import app.timeline.clips.ClipUpdateLambda
import app.timeline.clips.ExitClipLambda
import app.timeline.clips.TimeHeaderUpdater
import app.timeline.clips.TimelineRenderer
import app.timeline.clip.ClipTileLayout
import app.timeline.clip.TimelineLayoutChangeListener
import app.timeline.clip.TimelineZoomScrollListener
import app.timeline.clip.ZoomController
import app.editor.action2.Clip

class TimelineView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    companion object {
        private const val LAYOUT_ANIMATION_DURATION = 500L
    }

    /**
     * Inflated with this view as parent, so every row view exists before init pads it and wires
     * its clicks.
     */
    internal val binding = TimelineViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives clip edits from any clip row, tagged with that row's TrackType by the lambdas built
     * in createClipContainerPresenter.
     */
    var onClipDescriptionsUpdatedListener: ((TrackType, List<Identifiable>, EditAction) -> Unit)? =
        null
    var onClipDescriptionsUpdatedAndScrolledListener: ((TrackType, List<Identifiable>, Long, EditAction) -> Unit)? =
        null
    var onZoomedListener: ((ZoomUpdateAction) -> Unit)? = null

    /**
     * Wraps the timeline scroll view; render copies the model's user-scroll flag into it and
     * switches its listener off and on around the programmatic playhead scroll.
     */
    val scrollSynchronizer: ZoomController

    /**
     * Each presenter stays null until the first render creates it and is reused by every later
     * render; the has-properties below read these fields.
     */
    private var timeHeaderPresenter: TimeHeaderUpdater? = null
    private var overlayTilePresenter: TimelineRenderer? = null
    private var overlayClipPresenter: ClipStateBinder? = null
    private var audioTilePresenter: TimelineRenderer? = null
    private var audioClipPresenter: ClipStateBinder? = null
    private var videoClipPresenter: ClipStateBinder? = null

    @VisibleForTesting
    val hasTimeHeader: Boolean
        get() = timeHeaderPresenter != null

    @VisibleForTesting
    val hasOverlayTileContainer: Boolean
        get() = overlayTilePresenter != null

    @VisibleForTesting
    val hasOverlayClipContainer: Boolean
        get() = overlayClipPresenter != null

    @VisibleForTesting
    val hasVideoClipContainer: Boolean
        get() = videoClipPresenter != null

    @VisibleForTesting
    val hasAudioClipContainer: Boolean
        get() = audioClipPresenter != null

    @VisibleForTesting
    val hasAudioTileContainer: Boolean
        get() = audioTilePresenter != null

    /**
     * Last model passed to render; the return-to-selection animation reads it for the current
     * scale and does nothing while it is null.
     */
    @VisibleForTesting
    var renderedModel: TimelineUIModel? = null
        private set

    init {
        val scrollListener = TimelineZoomScrollListener(this)
        addOnLayoutChangeListener(TimelineLayoutChangeListener(this))
        scrollSynchronizer = ZoomController(binding.timelineScrollView).apply {
            listener = scrollListener
        }

        // Time 0 sits half the track inset in (under the centred playhead at scroll 0); the video
        // track's width already holds the inset, the other rows get it as padding or margins.
        val halfInset = TimelineScale.trackInset(this) / 2
        // All five rows get the same half-inset start and end padding so their content lines up
        // with the video row and the time header.
        with(binding) {
            listOf(overlayClipTileContainerView, overlayClipContainerView, videoClipContainerView, audioClipContainerView, audioClipTileContainerView)
                .forEach { it.setPaddingRelative(halfInset, it.paddingTop, halfInset, it.paddingBottom) }
            (timeHeaderView.layoutParams as MarginLayoutParams).apply { marginStart = halfInset; marginEnd = halfInset }
        }

        binding.muteAllClipsButton.setOnClickListener(MaskItemClickListener(this, 4))
        binding.timelineScrollView.getChildAt(0).setOnClickListener(
            MenuClickListener(
                this,
                3
            )
        )
    }

    var onScrolledListener: ((Long) -> Unit)? = null
    var onSelectionChangedListener: ((Clip?) -> Unit)? = null

    var onMuteAllButtonClicked: ((Boolean) -> Unit)? = null

    var referenceVisibleLength: Long = 0L
    var referenceRenderedLength: Long = 0L

    var onFirstLayout: (() -> Unit)? = null
    var onSecondClickPerformed: ((AnchorViewPosition) -> Unit)? = null

    /**
     * Builds the presenter for one clip row and wires both directions: the presenter reports to
     * this view's listeners, and the row view reports to the presenter through the mapper and
     * lambda objects. render calls it once per track type.
     */
    private fun createClipContainerPresenter(type: TrackType): ClipStateBinder {
        val containerView: ClipContainerView = when (type) {
            TrackType.OVERLAY -> binding.overlayClipContainerView
            TrackType.VIDEO -> binding.videoClipContainerView
            TrackType.AUDIO -> binding.audioClipContainerView
        }

        // Called by the row when a clip gesture starts, so the scroll view and its parents stop
        // intercepting touches during the drag; the paired lambda lets them intercept again when
        // it ends.
        val enableParentInterceptor: () -> Unit = {
            binding.timelineScrollView.requestDisallowInterceptTouchEvent(true)
        }
        val disableParentInterceptor: () -> Unit = {
            binding.timelineScrollView.requestDisallowInterceptTouchEvent(false)
        }
        val onSecondClick: (AnchorViewPosition) -> Unit = {
            onSecondClickPerformed?.invoke(it)
        }

        // Scrolls back to a clip's start: with getPixelsPerUnit at 500 and startTime 1,000,000 the
        // target scrollX is 2000, reached over LAYOUT_ANIMATION_DURATION. Unlike render, it does
        // not toggle setListenerEnabled around the scroll.
        val onReturnToSelectionListener: (Long) -> Unit = { startTime ->
            val model = renderedModel
            if (model != null) {
                val pixelsPerUs = getPixelsPerUnit(model)
                val scrollPx = (startTime.toDouble() / pixelsPerUs).roundToInt()
                val targetView = binding.timelineScrollView
                val animator = ObjectAnimator
                    .ofInt(targetView, "scrollX", scrollPx)
                    .setDuration(LAYOUT_ANIMATION_DURATION)
                animator.start()
            }
        }

        // The first three callbacks forward to the public listeners, and the first two add this
        // row's type. The remaining arguments are the same lambdas that are set on the row view
        // below.
        return ClipStateBinder(
            { events, actionType ->
                onClipDescriptionsUpdatedListener?.invoke(type, events, actionType)
            },
            { events, startTime, actionType ->
                onClipDescriptionsUpdatedAndScrolledListener?.invoke(
                    type,
                    events,
                    startTime,
                    actionType
                )
            },
            {
                onSelectionChangedListener?.let { listener -> listener(it) }
            },
            enableParentInterceptor,
            disableParentInterceptor,
            onSecondClick,
            onReturnToSelectionListener
        ).apply {
            clipContainer = containerView
            containerView.onClipSelectedListener = ClipDescToActionMapper(this)
            containerView.onTransitionSelectedListener = ExitClipLambda(this)
            containerView.onClipDescriptionUpdatedListener = ClipUpdateLambda(this)
            containerView.onClipDescriptionUpdatedAndScrolledListener =
                ClipTimeUpdateLambda(
                    this
                )

            containerView.onGestureStartedListener = enableParentInterceptor
            containerView.onGestureFinishedListener = disableParentInterceptor
            containerView.onSecondClickPerformed = onSecondClick
            containerView.onReturnToSelectionListener = onReturnToSelectionListener
        }
    }

    /**
     * Only overlay and audio rows have tile layouts, so VIDEO throws; render never asks for it.
     */
    private fun createTileContainerPresenter(type: TrackType): TimelineRenderer {
        val tileLayout: ClipTileLayout = when (type) {
            TrackType.OVERLAY -> binding.overlayClipTileContainerView
            TrackType.AUDIO -> binding.audioClipTileContainerView
            TrackType.VIDEO -> throw UnsupportedOperationException("Video Clip Container has no related tile container")
        }

        // Tile selections go to the same onSelectionChangedListener as clip selections.
        return TimelineRenderer {
            onSelectionChangedListener?.let { listener -> listener(it) }
        }.apply {
            this.clipTileLayout = tileLayout
            tileLayout.onClipSelected = ClipTileKeyHandler(this)
        }
    }

    /**
     * Applies a whole model. A second call with a new model updates the existing presenters
     * instead of rebuilding them.
     */
    fun render(model: TimelineUIModel) {
        renderedModel = model

        // Playhead position in pixels: with getPixelsPerUnit at 500 and playheadMicros 3,000,000,
        // newScrollX is 6000.
        val newScrollX = (model.playheadMicros / getPixelsPerUnit(model)).roundToInt()

        val scrollView = binding.timelineScrollView

        // Restores the scroll position after the next layout without notifying the scroll listener.
        scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removing itself first limits the listener to one layout pass, so later layouts
                // do not snap back to this playhead.
                v.removeOnLayoutChangeListener(this)
                // The scroll is applied only after layout because the video row width set below
                // takes effect in that pass.
                this@TimelineView.scrollSynchronizer.setListenerEnabled(false)
                scrollView.scrollX = newScrollX
                this@TimelineView.scrollSynchronizer.setListenerEnabled(true)
            }
        })

        scrollSynchronizer.isUserScrollEnabled = model.isUserScrollEnabled

        val layoutParams = binding.videoClipContainerView.layoutParams
        // Video row width is the duration in pixels plus the full track inset: 10,000,000 µs at
        // 500 gives 20000 plus the inset.
        layoutParams.width =
            (model.durationMicros / getPixelsPerUnit(model) + TimelineScale.trackInset(this)).toInt()
        layoutParams.height = TimelineScale.thumbnailSize(binding.videoClipContainerView).toInt()
        binding.videoClipContainerView.layoutParams = layoutParams

        (timeHeaderPresenter ?: TimeHeaderUpdater().apply {
            header = binding.timeHeaderView
        }).also {
            // The header presenter, like the row presenters below, is created only when the field
            // is still null, is given its slice of the model, and is then stored for the next
            // render.
            it.updateState(model.timeHeaderState)
        }.let {
            timeHeaderPresenter = it
        }

        (overlayTilePresenter ?: createTileContainerPresenter(TrackType.OVERLAY)).also {
            // Overlay tiles first, then overlay, video and audio clips, then audio tiles; each
            // presenter gets only its own container state.
            it.submitState(model.overlayTileContainerState)
        }.let {
            overlayTilePresenter = it
        }

        (overlayClipPresenter ?: createClipContainerPresenter(TrackType.OVERLAY)).also {
            it.submitState(model.overlayClipContainerState)
        }.let {
            overlayClipPresenter = it
        }

        (videoClipPresenter ?: createClipContainerPresenter(TrackType.VIDEO)).also {
            it.submitState(model.videoClipContainerState)
        }.let {
            videoClipPresenter = it
        }

        (audioClipPresenter ?: createClipContainerPresenter(TrackType.AUDIO)).also {
            it.submitState(model.audioClipContainerState)
        }.let {
            audioClipPresenter = it
        }

        (audioTilePresenter ?: createTileContainerPresenter(TrackType.AUDIO)).also {
            it.submitState(model.audioTileContainerState)
        }.let {
            audioTilePresenter = it
        }

        // The mute button and its label share one visibility flag.
        binding.muteAllClipsButton.apply {
            visibility = if (model.isMuteButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Selected when the model does not offer muting, which matches the unmute text chosen
            // below.
            isSelected = !model.showMuteOption
        }

        binding.muteAllClipsText.apply {
            visibility = if (model.isMuteButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            text = if (model.showMuteOption) {
                this@TimelineView.context.getString(R.string.mute_mute_clips)
            } else {
                this@TimelineView.context.getString(R.string.mute_unmute_clips)
            }
        }

        // The row background starts after the half inset, the tile spacing dimension and the
        // model's offset converted to pixels, and stops half an inset before the end.
        val startInset = TimelineScale.trackInset(this) / 2 +
                (resources.getDimensionPixelSize(R.dimen.clip_tile_container_distance)) +
                (model.mainTrackBackgroundOffsetMicros / getPixelsPerUnit(model)).toInt()
        val endInset = TimelineScale.trackInset(this) / 2
        val backgroundDrawable = ResourceLoader.getDrawable(
            context,
            R.drawable.bg_clip_container
        )

        // A fresh LayerDrawable is built on each render, so insets from an earlier model are not
        // carried over.
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable))
        layerDrawable.setLayerInsetStart(0, startInset)
        layerDrawable.setLayerInsetEnd(0, endInset)

        binding.videoClipContainerView.background = layerDrawable
    }

    /**
     * Base scale divided by zoom level. render divides microsecond values by this result to get
     * pixels, so a zoom of 2 halves it and doubles every pixel length.
     */
    private fun getPixelsPerUnit(model: TimelineUIModel) =
        (TimelineScale.microsPerPixel(this) / model.zoomLevel)

}
