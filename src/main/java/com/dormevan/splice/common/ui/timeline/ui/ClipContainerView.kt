/*
 * Lays out one timeline track from a ClipContainerUIModel: clip views, transition buttons, a
 * voice-recording view, two trim handles and a return-to-selection marker, all placed by
 * converting microseconds to pixels with getPixelScale. renderModel reconciles the model with
 * existing views. Clip view holders are keyed by clip id and drawn from a small recycle pool.
 * Transition holders are reused by list index. Each holder's TimelineController remembers the last
 * ClipRenderState, so a clip's ClipState is rebuilt only when that state changes. renderModel also
 * stores renderedModel and the snapping data, which startDrag reads to set up gestureHandler.
 * While gestureHandler has a gestureType, this view takes all touches: move events turn into drag
 * offsets or auto-scroll, and any other event ends the gesture.
 */
package com.dormevan.splice.common.ui.timeline.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import analytics2.EventLogger
import app.editor.model.MediaFile
import app.editor.model.MediaType
import app.timeline.TimelineScale
import app.timeline.clips.MotionEventHandler
import app.timeline.clips.PlaybackSeeker
import app.timeline.clips.PlaybackState
import app.timeline.clips.SeekDirectionHandler
import app.timeline.clips.TimelineController
import app.clip.Identifiable
import app.clip.TimelineItem
import app.timeline.clip.ClipContainerRefreshAction
import app.timeline.clip.ClipDescriptionUpdateListener
import app.timeline.clip.ClipSelectedListener
import app.timeline.clip.ClipTrimInListener
import app.timeline.clip.ClipTrimOutListener
import clipviews.ClipTrimPoint
import app.timeline.clip.ClipView
import app.timeline.clip.MoveClipListener
import app.timeline.clip.ReturnToSelectionListener
import app.timeline.clip.ReturnToSelectionView
import app.timeline.clip.SecondClickListener
import app.timeline.clip.TransitionSelectedListener
import app.timeline.clip.TransitionView
import app.timeline.clip.TrimHandleView
import app.timeline.clip.VoiceRecordingClipView
import com.splice.video.editor.R
import app.editor.action.EditAction
import app.editor.action2.Clip
import app.timeline3.ClipGestureListener
import app.timeline3.ClipUpdateCalculator
import app.timeline3.OverlayTrimStrategy
import gestures.ScrollDirection
import app.timeline3.VideoTrimStrategy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.handlers.SnappingSession
import app.timeline.state.AnchorViewPosition
import app.timeline.state.ClipContainerUIModel
import app.timeline.state.ClipRenderState
import app.timeline.state.ClipState
import app.timeline.state.ReturnToSelectionUIModel
import app.timeline.state.ThumbnailManagerState
import app.timeline.state.WaveformViewManagerState
import app.ui.hide
import app.ui.show
import ui.recycler.PopupWindowFactory
import kotlin.math.abs
import kotlin.math.min

/**
 * KoinComponent lets the `inject()` delegate below resolve the EventLogger. The default style
 * attribute is passed as 0.
 */
class ClipContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs,
    0
), KoinComponent {
    /**
     * Fixed width of every transition view. When a transition is narrower than this, the button is
     * centred over the transition.
     */
    private val transitionButtonSize =
        resources.getDimensionPixelSize(R.dimen.timeline_transition_button_size)
    /**
     * Added to half the transition width to push the button towards whichever neighbouring clip is
     * selected.
     */
    private val transitionSelectionOffset =
        resources.getDimensionPixelSize(R.dimen.timeline_transition_selection_offset_size)

    /**
     * Resolved lazily. It is first read when gestureHandler is built, and is handed to the two
     * trim strategies and the update calculator.
     */
    private val eventLogger: EventLogger by inject()

    /**
     * The last model passed to renderModel, assigned at its very end. It stays null until the
     * first render, and in that state startDrag does nothing.
     */
    var renderedModel: ClipContainerUIModel? = null

    var onClipDescriptionUpdatedListener: ((trackId: String, updatedClip: Identifiable, editAction: EditAction) -> Unit)? =
        null
    var onClipDescriptionUpdatedAndScrolledListener: ((trackId: String, updatedClip: Identifiable, scrollToNanos: Long, editAction: EditAction) -> Unit)? =
        null
    var onClipSelectedListener: ((TimelineItem?) -> Unit)? = null
    var onTransitionSelectedListener: ((String) -> Unit)? = null
    /**
     * Invoked by startDrag just before gestureHandler is configured.
     */
    var onGestureStartedListener: (() -> Unit)? = null
    /**
     * Invoked from onTouchEvent for every null or non-move event, right after
     * gestureHandler.finalize().
     */
    var onGestureFinishedListener: (() -> Unit)? = null
    var onReturnToSelectionListener: ((Long) -> Unit)? = null
    var onSecondClickPerformed: ((AnchorViewPosition) -> Unit)? = null

    /**
     * Set by applyVerticalMargins and used as the top and bottom padding of the
     * return-to-selection marker on each render. It stays 0 until applyVerticalMargins runs.
     */
    var contentPadding = 0

    /**
     * Both handles are created hidden. renderModel shows them only when a selected clip meets its
     * visibility check, and hides them on every other render.
     */
    private val startHandle = TrimHandleView(context)
    private val endHandle = TrimHandleView(context)
    private val returnToSelectionView = ReturnToSelectionView(context)

    /**
     * Holders attached in the last render, keyed by clip description id. The whole map is replaced
     * at the end of each renderModel, in model order.
     */
    private var clipViewHolders = mapOf<String, ClipViewHolder>()
    /**
     * Detached holders kept for reuse. A holder taken from here is re-added with addView, because
     * every pooled view was removed from this container.
     */
    private var recycledClipViewHolders = mutableListOf<ClipViewHolder>()
    /**
     * Holders in the same order as the last model.transitionStates. Index i is reused for index i
     * of the next model, whatever transition it shows.
     */
    private var transitionViewHolders = listOf<TransitionViewHolder>()
    /**
     * Holds the VoiceRecordingClipView only while model.voiceRecordingClipState is non-null.
     */
    private var playhead: VoiceRecordingClipView? = null
    /**
     * Built on the first render and kept afterwards, so the marker's click listener is wired only
     * once.
     */
    private var returnToSelectionHelper: PlaybackSeeker? = null

    init {
        // Children may draw outside this container's bounds. The trim handles sit half their width
        // outside the clip edges, and transition buttons can be shifted past their slot.
        clipChildren = false

        clipToPadding = false

        // Handles are as wide as the trim-handle asset and span the full height.
        // positionTrimHandle relies on that asset width to place them.
        startHandle.apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.size_clip_trim_handle_asset_width),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            onHandlePressedListener = ClipTrimInListener(this@ClipContainerView)
            applyTrimDirection(
                ClipTrimPoint.IN
            )
            hide()
        }

        endHandle.apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.size_clip_trim_handle_asset_width),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            onHandlePressedListener = ClipTrimOutListener(this@ClipContainerView)
            applyTrimDirection(
                ClipTrimPoint.OUT
            )
            hide()
        }

        // Handles and the marker are added before any clip view, so they come first in child
        // order. renderModel lifts them above clips with translationZ instead.
        addView(startHandle)
        addView(endHandle)

        returnToSelectionView.apply {
            // The marker is as wide as the playhead width from PopupWindowFactory. renderModel
            // subtracts half of that same width to centre the marker on the playhead.
            layoutParams =
                LayoutParams(
                    PopupWindowFactory.getPlayheadWidth(this@ClipContainerView),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }
        addView(returnToSelectionView)
    }

    /**
     * Factor that turns timeline microseconds into pixels by division. For example, 1000 µs per
     * pixel at zoom 1 and zoomLevel 2.0 give 500, so an in-point of 1,000,000 µs lands at 2000 px.
     */
    private fun getPixelScale(model: ClipContainerUIModel) = TimelineScale.microsPerPixel(this) / model.zoomLevel

    /**
     * Returns the first clip state whose matchesSelection() is true, or null. startDrag uses it to
     * pick the clip to drag.
     */
    internal fun findSelectedClip(model: ClipContainerUIModel) =
        model.clipStates.find { state -> state.matchesSelection() }

    /**
     * Sets the handle's marginStart so that its centre lands on x and then moves it by half the
     * asset width: outward-left for START, outward-right for END. Once laid out, the handle width
     * equals the asset width. With width 16, a START at x=100 gives 100-8-8=84, spanning 84..100,
     * just left of the clip. An END at x=300 gives 300-8+8=300, spanning 300..316, just right of
     * it. Before the first layout, handle.width is 0.
     */
    private fun positionTrimHandle(
        handle: TrimHandleView,
        x: Int,
        side: TrimHandleView.Side
    ) {
        val x1 = handle.width / 2
        val x2 = when (side) {
            TrimHandleView.Side.START -> -handle.resources.getDimensionPixelSize(R.dimen.size_clip_trim_handle_asset_width) / 2
            TrimHandleView.Side.END -> handle.resources.getDimensionPixelSize(R.dimen.size_clip_trim_handle_asset_width) / 2
        }

        // The cast holds because the handles were given FrameLayout.LayoutParams in init.
        // Reassigning the params requests a new layout.
        val p = handle.layoutParams as ViewGroup.MarginLayoutParams
        p.marginStart = x - x1 + x2
        handle.layoutParams = p
    }

    /**
     * Brings all children in line with the model and must run on the UI thread, since it adds,
     * removes and re-lays-out views. It places clips first, then transitions, the recording view,
     * the handles and the marker. It recycles unused clip holders and stores the model last.
     */
    fun renderModel(model: ClipContainerUIModel) {
        // Starts as a copy of last render's holders. Every id found in the new model is removed
        // from it, so whatever is left at the end belongs to clips that are gone and is recycled.
        val remainingClipHolders = clipViewHolders.toMutableMap()
        // Insertion order follows model.clipStates.
        val updatedClipHolders = LinkedHashMap<String, ClipViewHolder>()
        var selectedView: View? = null
        // Grows by one for each unselected clip and each visible transition, so later items draw
        // above earlier ones. The selected item, recording view, handles and marker are placed at
        // or above the final value.
        var zOrder = 0
        var shouldShowTrimHandles = false

        for (clipState in model.clipStates) {
            val leftPos =
                clipState.clipDescription.inPointMicros
            val width =
                clipState.clipDescription.durationOnTimelineMicros
            val key = clipState.clipDescription.id
            // Lookup order: the holder that already showed this id, then a pooled holder
            // (re-attached here), then a new one. createClipViewHolder attaches the new holder
            // itself.
            val viewHolder = remainingClipHolders.remove(key)
                ?: recycledClipViewHolders.removeFirstOrNull()?.apply { addView(clipView) }
                ?: createClipViewHolder()

            viewHolder.clipView.show()

            // Left edge in pixels, truncated toward zero by toInt().
            val ww = leftPos / getPixelScale(model)
            val newLeft = ww.toInt()
            // Width is clamped so the clip never draws past the model's total duration. With a
            // scale of 500, inPoint 9,000,000, duration 2,000,000 and total 10,000,000, the result
            // is min(4000, 2000) = 2000 px.
            val newWidth =
                min(
                    (width / getPixelScale(model)).toInt(),
                    ((model.durationMicros - leftPos) / getPixelScale(model)).toInt()
                )
            val currentParams = viewHolder.clipView.layoutParams
            // A view whose params are not margin params is treated as sitting at 0, which forces
            // the margin to be written below.
            val currentLeft = if (currentParams is ViewGroup.MarginLayoutParams) {
                val m = currentParams.marginStart
                m
            } else {
                0
            }
            
            // Layout params are reassigned only when something changed, which avoids a relayout on
            // every render. The check uses the measured width, so a view that has not been laid
            // out yet gets new params each time.
            if (viewHolder.clipView.width != newWidth || currentLeft != newLeft) {
                // A width change needs fresh params. A left-only change keeps the current params,
                // which this container created as FrameLayout.LayoutParams.
                val layoutParams = if (viewHolder.clipView.width != newWidth) {
                    LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    currentParams as LayoutParams
                }
                layoutParams.marginStart = newLeft
                viewHolder.clipView.layoutParams = layoutParams
            }
            
            val controller = viewHolder.clipViewManager
            // activeGesture holds the last render state bound to this holder. When the new state
            // is equal, the whole ClipState build and view update below is skipped.
            if (controller.activeGesture != clipState) {
                controller.activeGesture = clipState
                // trackView is set to the ClipView in createClipViewHolder. If it is null, this
                // holder's visuals are left as they are.
                val trackClipView = controller.trackView
                if (trackClipView != null) {
                    val newModel = when (clipState) {
                        is ClipRenderState.VideoState -> {
                            with(clipState) {
                                val item = with(clipDescription) {
                                    // Microseconds covered by one thumbnail at the current zoom:
                                    // thumbnail size × microsPerPixel / zoomLevel. For example, 60
                                    // px × 1000 / 2.0 gives 30,000 µs. The same value is the tick
                                    // interval and each thumbnail's microsPerThumbnail.
                                    val endPos =
                                        (TimelineScale.thumbnailSize(trackClipView) * TimelineScale.microsPerPixel(trackClipView) / zoomLevel).toLong()
                                    // The clip description fields are passed to getTickTimes under
                                    // the parameter names shown. Each returned time becomes one
                                    // ThumbnailManagerState for the clip's playback path.
                                    val thumbnailTimes =
                                        controller.getTickTimes(
                                            absoluteStartTick = inPointMicros,
                                            viewportLeftOffsetPx = sourceInMicros,
                                            rangeWidthMicros = durationOnTimelineMicros,
                                            visibleWidthPx = speed,
                                            visibleWidthMicros = renderedTimeRange,
                                            intervalMicros = endPos
                                        )
                                            .map { time ->
                                                ThumbnailManagerState(
                                                    transform.isMissing,
                                                    transform.playbackPath,
                                                    keyframes,
                                                    time.toLong(),
                                                    endPos
                                                )
                                            }
                                    // firstRenderedThumbnailOffset is the first tick minus
                                    // sourceInMicros, divided by speed, or 0 when there are no
                                    // ticks. For example, tick 1,200,000, source-in 1,000,000 and
                                    // speed 2 give 100,000.
                                    ClipState.Video(
                                        zoomLevel = zoomLevel,
                                        firstRenderedThumbnailOffset = thumbnailTimes.firstOrNull()?.time?.minus(
                                            sourceInMicros
                                        )?.div(speed)?.toLong() ?: 0,
                                        thumbnailStates = thumbnailTimes,
                                        isMuted = blendMode.isMuted && keyframes == MediaType.VIDEO,
                                        inTransitionMicros = inTransition?.durationOnTimelineMicros
                                            ?: 0L,
                                        outTransitionMicros = outTransition?.durationOnTimelineMicros
                                            ?: 0L,
                                        isSelected = clipState.matchesSelection(),
                                        isActivated = clipState.matchesInteraction(),
                                        isError = clipState.isFullyVisible(),
                                        isDarkened = forceDarkened || selection.run {
                                            // The clip is darkened when forceDarkened is set, or
                                            // when something is selected that is not a
                                            // Clip.VideoClip with this clip's id.
                                            this != null && !(this is Clip.VideoClip && this.id == clipDescription.id)
                                        }
                                    )
                                }
                                item
                            }
                        }
                        is ClipRenderState.OverlayVideoState -> {
                            with(clipState) {
                                val item = with(clipDescription) {
                                    val endPos =
                                        (TimelineScale.thumbnailSize(trackClipView) * TimelineScale.microsPerPixel(trackClipView) / zoomLevel).toLong()
                                    val thumbnailTimes =
                                        controller.getTickTimes(
                                            absoluteStartTick = inPointMicros,
                                            viewportLeftOffsetPx = sourceInMicros,
                                            rangeWidthMicros = durationOnTimelineMicros,
                                            visibleWidthPx = speed,
                                            visibleWidthMicros = renderedTimeRange,
                                            intervalMicros = endPos
                                        )
                                            .map { time ->
                                                ThumbnailManagerState(
                                                    transform.isMissing,
                                                    transform.playbackPath,
                                                    keyframes,
                                                    time.toLong(),
                                                    endPos
                                                )
                                            }
                                    ClipState.OverlayVideo(
                                        zoomLevel = zoomLevel,
                                        firstRenderedThumbnailOffset = thumbnailTimes.firstOrNull()?.time?.minus(
                                            sourceInMicros
                                        )?.div(speed)?.toLong() ?: 0,
                                        thumbnailStates = thumbnailTimes,
                                        isMuted = blendMode.isMuted && keyframes == MediaType.VIDEO,
                                        isSelected = clipState.matchesSelection(),
                                        isActivated = clipState.matchesInteraction(),
                                        isError = clipState.isFullyVisible(),
                                        isDarkened = forceDarkened || selection.run {
                                            this != null && !(this is Clip.VideoClip && this.id == clipDescription.id)
                                        }
                                    )
                                }
                                item
                            }
                        }
                        is ClipRenderState.AudioState -> {
                            with(clipState) {
                                val item = with(clipDescription) {
                                    val asset = asset
                                    // An audio clip whose asset is missing is drawn as an
                                    // IMAGE-typed thumbnail strip measured from trimInPointMicros.
                                    // An audio clip with an asset gets a waveform.
                                    if (asset.isMissing) {
                                        val endPos =
                                            (TimelineScale.thumbnailSize(trackClipView) * TimelineScale.microsPerPixel(trackClipView) / zoomLevel).toLong()
                                        val thumbnailTimes =
                                            controller.getTickTimes(
                                                absoluteStartTick = inPointMicros,
                                                viewportLeftOffsetPx = trimInPointMicros,
                                                rangeWidthMicros = durationOnTimelineMicros,
                                                visibleWidthPx = speed,
                                                visibleWidthMicros = renderedTimeRange,
                                                intervalMicros = endPos
                                            )
                                                .map { time ->
                                                    ThumbnailManagerState(
                                                        isMissingAsset = asset.isMissing,
                                                        assetPath = asset.playbackPath,
                                                        type = MediaType.IMAGE,
                                                        time = time.toLong(),
                                                        microsPerThumbnail = endPos
                                                    )
                                                }
                                        ClipState.MissingAudio(
                                            zoomLevel = zoomLevel,
                                            firstRenderedThumbnailOffset = thumbnailTimes.firstOrNull()?.time?.minus(
                                                trimInPointMicros
                                            )?.div(speed)?.toLong() ?: 0,
                                            thumbnailStates = thumbnailTimes,
                                            isSelected = clipState.matchesSelection(),
                                            isActivated = clipState.matchesInteraction(),
                                            isError = clipState.isFullyVisible(),
                                            isDarkened = forceDarkened || selection.run {
                                                // Here any selection with a different id darkens the
                                                // clip, whatever its type.
                                                this != null && id != clipDescription.id
                                            }
                                        )
                                    } else {
                                        // The waveform is described by the trim range, speed and
                                        // zoom of this clip.
                                        val waveformViewManagerState = WaveformViewManagerState(
                                            sourceFilePath = asset.playbackPath,
                                            trimInPoint = trimInPointMicros,
                                            trimOutPoint = trimOutPointMicros,
                                            speed = speed,
                                            zoomLevel = zoomLevel
                                        )
                                        // isMuted is true only when audioSettings exists and
                                        // reports muted.
                                        ClipState.Audio(
                                            clipTitle = asset.name,
                                            isMuted = audioSettings?.isMuted == true,
                                            type = when (asset.audioType) {
                                                // Any audio type other than EXTRACTED or RECORDED
                                                // is shown as music.
                                                MediaFile.AudioType.EXTRACTED -> ClipState.Audio.Type.EXTRACTED
                                                MediaFile.AudioType.RECORDED -> ClipState.Audio.Type.VOICEOVER
                                                else -> ClipState.Audio.Type.MUSIC
                                            },
                                            isSelected = clipState.matchesSelection(),
                                            isActivated = clipState.matchesInteraction(),
                                            isError = clipState.isFullyVisible(),
                                            isDarkened = forceDarkened || selection.run {
                                                this != null && id != clipDescription.id
                                            },
                                            waveformViewManagerState = waveformViewManagerState,
                                            isDoubleSelected = clipState.isDoubleSelected
                                        )
                                    }
                                }
                                item
                            }
                        }
                        is ClipRenderState.CaptionState ->
                            with(clipState) {
                                // Captions carry only their text and the four shared flags.
                                ClipState.Caption(
                                    clipTitle = clipDescription.text,
                                    isSelected = clipState.matchesSelection(),
                                    isActivated = clipState.matchesInteraction(),
                                    isError = clipState.isFullyVisible(),
                                    isDarkened = forceDarkened || selection
                                        .run { this != null && id != clipDescription.id }
                                )
                            }
                    }

                    // Views are touched only when the built ClipState differs from the one the
                    // track view last showed.
                    if (newModel != trackClipView.renderedModel) {
                        trackClipView.renderedModel = newModel
                        val isNotVideo = newModel !is ClipState.Video
                        // Force remove hover state for video clips
                        trackClipView.binding.muteOverlay.setHovered(isNotVideo)

                        val clipContainer = trackClipView.binding.clipSelection
                        trackClipView.isSelected = newModel.isSelected
                        clipContainer.isSelected = newModel.isSelected
                        clipContainer.isActivated = newModel.isActivated
                        clipContainer.isEnabled = newModel.isError.not()
                        clipContainer.setHovered(isNotVideo)

                        // The outline is enabled only for non-video clips that are not selected.
                        trackClipView.binding.clipOutline.isEnabled =
                            newModel !is ClipState.Video && !newModel.isSelected

                        // The selection layer is shown for selected clips and also for darkened
                        // ones.
                        clipContainer.isVisible = newModel.isSelected || newModel.isDarkened
                        when (newModel) {
                            is ClipState.Caption -> {
                                // Caption and audio use innerClip. The thumbnail frame is emptied
                                // and both holder collections reset, so a reused view that later
                                // shows thumbnails starts from nothing.
                                trackClipView.binding.innerClip.setUpCaption(newModel)
                                trackClipView.binding.innerClip.show()
                                trackClipView.binding.frame.hide()
                                trackClipView.binding.frame.removeAllViews()
                                trackClipView.holdersByState = mapOf()
                                trackClipView.holders = mutableListOf()
                                trackClipView.binding.muteOverlay.isVisible = false
                            }
                            is ClipState.Video -> {
                                trackClipView.binding.innerClip.hide()
                                trackClipView.binding.frame.show()

                                trackClipView.updateThumbnails(
                                    newModel.thumbnailStates,
                                    newModel.zoomLevel,
                                    newModel.firstRenderedThumbnailOffset
                                )
                                // Padding is zeroed here because a view that showed MissingAudio
                                // before may still carry that branch's vertical padding.
                                trackClipView.binding.frame.setPadding(0, 0, 0, 0)
                                trackClipView.setContainerMargins(0, 0)
                                trackClipView.binding.muteOverlay.isVisible = newModel.isMuted
                            }
                            is ClipState.OverlayVideo -> {
                                trackClipView.binding.innerClip.hide()
                                trackClipView.binding.frame.show()

                                trackClipView.updateThumbnails(
                                    newModel.thumbnailStates,
                                    newModel.zoomLevel,
                                    newModel.firstRenderedThumbnailOffset
                                )
                                // Overlay clips get a container margin of
                                // clip_tile_container_distance as the second argument.
                                trackClipView.setContainerMargins(
                                    0,
                                    trackClipView.resources.getDimensionPixelSize(R.dimen.clip_tile_container_distance)
                                )
                                trackClipView.binding.muteOverlay.isVisible = newModel.isMuted
                            }
                            is ClipState.Audio -> {
                                trackClipView.binding.innerClip.setUpAudio(newModel)
                                trackClipView.binding.innerClip.show()
                                trackClipView.binding.frame.hide()
                                trackClipView.binding.frame.removeAllViews()
                                trackClipView.holdersByState = mapOf()
                                trackClipView.holders = mutableListOf()
                                trackClipView.binding.muteOverlay.isVisible = newModel.isMuted
                            }
                            is ClipState.MissingAudio -> {
                                trackClipView.binding.innerClip.hide()
                                trackClipView.binding.frame.show()

                                trackClipView.updateThumbnails(
                                    newModel.thumbnailStates,
                                    newModel.zoomLevel,
                                    newModel.firstRenderedThumbnailOffset
                                )
                                // Missing-audio thumbnails are inset top and bottom by
                                // clip_tile_container_distance.
                                val paddingVertical =
                                    trackClipView.resources.getDimensionPixelSize(R.dimen.clip_tile_container_distance)
                                trackClipView.binding.frame.setPadding(
                                    0,
                                    paddingVertical,
                                    0,
                                    paddingVertical
                                )
                                trackClipView.setContainerMargins(0, 0)
                                trackClipView.binding.muteOverlay.isVisible = false
                            }
                        }
                        trackClipView.invalidate()
                    }
                }
            }

            // The selected clip's view becomes selectedView and is raised after the loop. Trim
            // handles follow the clip's pixel edges only when isFullyVisible() is false.
            if (clipState.matchesSelection()) {
                selectedView = viewHolder.clipView
                if (!clipState.isFullyVisible()) {
                    positionTrimHandle(startHandle, newLeft, TrimHandleView.Side.START)
                    positionTrimHandle(endHandle, newLeft + newWidth, TrimHandleView.Side.END)
                    shouldShowTrimHandles = true
                }
            } else {
                // Unselected clips take increasing z, so a later clip overlaps an earlier one.
                viewHolder.clipView.translationZ = zOrder++.toFloat()
            }
            updatedClipHolders[key] = viewHolder
        }

        // The holder at the same index is reused, and extra holders are created and attached. A
        // null transitionStates list yields no holders.
        val newTransitionViewHolders =
            model.transitionStates?.mapIndexed { index, transitionState ->
                val transitionViewHolder =
                    if (index in transitionViewHolders.indices) {
                        transitionViewHolders[index]
                    } else {
                        createTransitionViewHolder()
                    }

                // A transition whose clip is missing keeps its holder and slot but is hidden and
                // takes no z value.
                if (transitionState.isClipMissing.not()) {
                    transitionViewHolder.transitionViewManager.bindTransition(transitionState)
                    transitionViewHolder.transitionView.isVisible = true
                    transitionViewHolder.transitionView.translationZ = zOrder++.toFloat()

                    // The transition width is converted with the same scale. A null duration
                    // counts as 0 px.
                    val transitionWidth =
                        ((transitionState.durationMicros ?: 0L) / getPixelScale(model)).toInt()
                    // Shift the button towards the selected neighbouring clip
                    val centerOnRule = when {
                        transitionState.isExitingClipSelected -> transitionWidth / 2 + transitionSelectionOffset
                        transitionState.isEnteringClipSelected -> -(transitionWidth / 2 + transitionSelectionOffset)
                        else -> 0
                    }

                    // Centres the button over the transition when the transition is narrower than
                    // the button, and otherwise starts it at the transition start. For example,
                    // start 10,000 px, width 20 and button 48 give an offset of 28, so the margin
                    // is 10000-14 and the button spans 9986..10034, centred on 10010. A width of
                    // 500 clamps the offset to 0.
                    val startPoint = (transitionState.inPointMicros) / getPixelScale(model)
                    val offset = (transitionButtonSize - transitionWidth).let {
                        if (it < 0) 0 else it
                    }
                    val newMarginStart = startPoint.toInt() - offset / 2 + centerOnRule
                    val params =
                        transitionViewHolder.transitionView.layoutParams as MarginLayoutParams
                    params.marginStart = newMarginStart
                    transitionViewHolder.transitionView.layoutParams = params

                    if (transitionState.isSelected) {
                        selectedView = transitionViewHolder.transitionView
                    }

                    transitionViewHolder.transitionView.invalidate()
                } else {
                    transitionViewHolder.transitionView.isVisible = false
                }
                transitionViewHolder
            } ?: emptyList()

        // Only surplus holders are detached. New ones were already attached when they were
        // created.
        val diff = newTransitionViewHolders.size - transitionViewHolders.size
        if (diff < 0) {
            transitionViewHolders.takeLast(abs(diff)).forEach {
                removeView(it.transitionView)
            }
        }
        transitionViewHolders = newTransitionViewHolders

        // The recording view is removed when the model has no recording state. Otherwise it is
        // created and attached once, then repositioned each render.
        val voiceRecordingClipState = model.voiceRecordingClipState
        if (voiceRecordingClipState == null) {
            playhead?.let {
                removeView(it)
                playhead = null
            }
        } else {
            val recordingClipView = playhead ?: VoiceRecordingClipView(context).also { addView(it) }
            playhead = recordingClipView
            recordingClipView.apply {
                val newLeft = (voiceRecordingClipState.inPointMicros / getPixelScale(model)).toInt()
                val newWidth =
                    (voiceRecordingClipState.durationOnTimelineMicros / getPixelScale(model)).toInt()

                // The recording view shares the top clip z with selectedView; zOrder is not
                // incremented here.
                translationZ = zOrder.toFloat()

                // playhead is the view assigned just above. Its margin params come from addView's
                // default FrameLayout params.
                playhead?.let { currentView ->
                    val layoutParams = currentView.layoutParams as MarginLayoutParams
                    layoutParams.apply {
                        marginStart = newLeft
                        width = newWidth
                        currentView.layoutParams = this
                    }
                }
            }
        }

        // The selected clip or transition goes to the current zOrder. That equals the number of
        // unselected clips plus visible transitions, which puts it above all of them. When a clip
        // and a transition are both selected, the transition wins because it is assigned later.
        selectedView?.translationZ = zOrder.toFloat()

        // Handles sit one step above the selected item so they are never covered by it.
        if (shouldShowTrimHandles) {
            startHandle.translationZ = (zOrder + 1).toFloat()
            endHandle.translationZ = (zOrder + 1).toFloat()
            startHandle.show()
            endHandle.show()
        } else {
            startHandle.hide()
            endHandle.hide()
        }


        // The marker's x is the playhead pixel, minus half the marker width, plus half this
        // container's width. For example, a playhead at 2,000,000 µs with a scale of 1000, a
        // marker width of 4 and a container width of 1080 give 2000 - 2 + 540 = 2538.
        val newXPosition =
            model.playheadMicros / getPixelScale(model) - PopupWindowFactory.getPlayheadWidth(this) / 2.0
        returnToSelectionView.x = (width / 2.0 + newXPosition).toFloat()
        returnToSelectionView.translationZ = (zOrder + 1).toFloat()
        // Vertical padding follows contentPadding, so the marker matches the insets from
        // applyVerticalMargins.
        returnToSelectionView.setPadding(
            returnToSelectionView.paddingLeft,
            contentPadding,
            returnToSelectionView.paddingRight,
            contentPadding
        )

        val newReturnToSelectionUIModel = model.returnToSelectionState
        // On first use this builds the helper, binds it to the marker and sets the marker's click
        // handler. Later renders reuse the existing helper.
        val updatedReturnToSelectionHelper = (returnToSelectionHelper ?: PlaybackSeeker(ReturnToSelectionListener(this))
            .apply {
                markerView = returnToSelectionView
                returnToSelectionView.onReturnToSelectionClickListener =
                    SeekDirectionHandler(this)

            })
            .apply {
                // The icons are recomputed only when the return-to-selection state changes. left
                // means the selection ends before the visible range starts, and right means it
                // starts after the visible range ends. For example, a selection of 0..1,000,000
                // with a visible range of 2,000,000..5,000,000 gives left=true and right=false. A
                // null selection range gives false for both.
                if (newReturnToSelectionUIModel != visibleRange) {
                    visibleRange = newReturnToSelectionUIModel
                    markerView?.apply {
                        val range = newReturnToSelectionUIModel.selectionRange
                        val left =
                            range != null && range.last < newReturnToSelectionUIModel.visibleTimeRange.first
                        val right =
                            range != null && range.first > newReturnToSelectionUIModel.visibleTimeRange.last
                        val newModel = ReturnToSelectionUIModel(left, right)
                        // Icon visibility is written only when the (left, right) pair differs from
                        // the last one shown.
                        if (newModel != renderedModel) {
                            renderedModel = newModel
                            binding.leftIcon.isVisible = left
                            binding.rightIcon.isVisible = right
                        }
                    }
                }
            }

        returnToSelectionHelper = updatedReturnToSelectionHelper

        // Detach all unused holders and keep at most two of them for reuse
        recycledClipViewHolders.addAll(remainingClipHolders.values)
        // Older pool entries come before this render's leftovers, so the first two kept are the
        // oldest.
        recycledClipViewHolders = recycledClipViewHolders.filterIndexed { index, clipViewHolder ->
            removeView(clipViewHolder.clipView)
            index < 2
        }.toMutableList()

        clipViewHolders = updatedClipHolders

        // The latest snapping data becomes pendingState, which the next startDrag hands to a new
        // SnappingSession. A session that is already running also receives it.
        val snappingData = model.snappingData
        gestureHandler.pendingState = snappingData
        gestureHandler.gestureState?.snappingData = snappingData

        // Stored last, so renderedModel reflects a model that has been fully applied.
        renderedModel = model
    }

    /**
     * Builds a ClipView whose TimelineController reports selection, moves and second clicks back
     * to this container. Taps go to the controller's onClick and long presses go through a
     * MotionEventHandler. The view is attached here, so callers must not add it again. trackView
     * is set so renderModel can bind ClipState to it.
     */
    private fun createClipViewHolder(): ClipViewHolder {
        return ClipView(context).run {
            val clipController = TimelineController(
                ClipSelectedListener(this@ClipContainerView),
                MoveClipListener(this@ClipContainerView),
                SecondClickListener(this@ClipContainerView),
            )
                .apply { trackView = this@run }

            setOnClickListener(clipController::onClick)
            onLongPressListener = MotionEventHandler(clipController)
            ClipViewHolder(this, clipController).let {
                this@ClipContainerView.addView(it.clipView)
                it
            }
        }
    }

    /**
     * Builds a TransitionView driven by a PlaybackState that reports selection to this container.
     * The view is attached with the button width and full height, which gives it the FrameLayout
     * params that renderModel casts to MarginLayoutParams.
     */
    private fun createTransitionViewHolder(): TransitionViewHolder {
        return TransitionView(context)
            .run {
                val listener = TransitionSelectedListener(this@ClipContainerView)
                val transitionManager = PlaybackState(listener)
                    .apply { transitionView = this@run }

                onClick = transitionManager::onClick

                transitionManager.minimumClipWidthPixels =
                    resources.getDimensionPixelSize(R.dimen.empty_timeline_transition_selection_size)

                this@ClipContainerView.addView(this, transitionButtonSize, LayoutParams.MATCH_PARENT)
                TransitionViewHolder(this, transitionManager)
            }
    }

    /**
     * Wraps the current background in a LayerDrawable. The layer is inset horizontally by half
     * this view's width and vertically by clip_tile_container_distance. The same distance becomes
     * contentPadding and the handles' vertical margins. It reads width, so before layout the
     * horizontal inset is 0.
     */
    fun applyVerticalMargins() {
        val margin = resources.getDimensionPixelSize(R.dimen.clip_tile_container_distance)
            .also { contentPadding = it }

        val horizontalInset = width / 2

        val layerDrawable = LayerDrawable(arrayOf(background))
            .apply {
                setLayerInsetStart(0, horizontalInset)
                setLayerInsetEnd(0, horizontalInset)
                setLayerInsetTop(0, margin)
                setLayerInsetBottom(0, margin)
            }
        background = layerDrawable

        // The handles get the same top and bottom margin, so they line up with the inset
        // background.
        startHandle.apply {
            val layout = layoutParams as MarginLayoutParams
            layout.topMargin = margin
            layout.bottomMargin = margin
            layoutParams = layout
        }
        endHandle.apply {
            val layout = layoutParams as MarginLayoutParams
            layout.topMargin = margin
            layout.bottomMargin = margin
            layoutParams = layout
        }
    }

    /**
     * Pairs a clip view with the controller that keeps its last render state.
     */
    data class ClipViewHolder(val clipView: ClipView, val clipViewManager: TimelineController)

    data class TransitionViewHolder(
        val transitionView: TransitionView,
        val transitionViewManager: PlaybackState
    )

    /**
     * Initialised after the init block, since property initialisers and init blocks run in
     * declaration order. It reports clip updates and refreshes back to this container and receives
     * the screen width in pixels.
     */
    val gestureHandler: ClipGestureListener = ClipGestureListener(
        ClipDescriptionUpdateListener(this),
        ClipContainerRefreshAction(this),
        OverlayTrimStrategy(eventLogger),
        VideoTrimStrategy(eventLogger),
        ClipUpdateCalculator(eventLogger),
        resources.displayMetrics.widthPixels
    )

    /**
     * While a gesture type is set, this container steals every touch from its children so that
     * drags continue here. Otherwise the children receive touches as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (gestureHandler.gestureType != null) {
            return true
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event other than a move ends the gesture, whether it is an up, a cancel or a down
        // that reaches here. The handler is finalized and the finished listener runs. The event is
        // still consumed.
        if (event == null || event.action != MotionEvent.ACTION_MOVE) {
            gestureHandler.finalize()
            onGestureFinishedListener?.invoke()
            return true
        }

        // Screen coordinates are used, so the drag is unaffected by this view scrolling or moving
        // under the finger.
        val newX = event.rawX

        val lastDelta = gestureHandler.lastDelta
        // The first move stores its x as the anchor. Each later move turns the distance from that
        // anchor into microseconds using the scale set in startDrag. For example, an anchor of
        // 500, a new x of 560 and a scale of 500 give a dragOffset of 30,000.
        when (lastDelta) {
            null -> gestureHandler.lastDelta = newX
            else -> {
                val newDelta = (newX - lastDelta) * gestureHandler.scale
                gestureHandler.dragOffset = newDelta

                // The edge zones are 20% and 80% of gestureHandler.trackIndex. A value of 1000,
                // for example, gives 200 and 800.
                val edgeInset = gestureHandler.trackIndex * 0.2f
                val maxWidth = gestureHandler.trackIndex * 0.8f
                when {
                    // Moving left inside the left zone starts auto-scroll to the left. It restarts
                    // only when the direction differs from the current one, so repeated moves do
                    // not restart it.
                    newDelta < 0 && newX < edgeInset -> {
                        if (gestureHandler.autoScrollDirection != ScrollDirection.Left) {
                            gestureHandler.stopAutoScroll()
                            gestureHandler.startAutoScroll(ScrollDirection.Left)
                        }
                    }
                    newDelta > 0 && newX > maxWidth -> {
                        if (gestureHandler.autoScrollDirection != ScrollDirection.Right) {
                            gestureHandler.stopAutoScroll()
                            gestureHandler.startAutoScroll(ScrollDirection.Right)
                        }
                    }
                    else -> {
                        gestureHandler.stopAutoScroll()
                        gestureHandler.updateClip()
                    }
                }
            }
        }
        return true
    }
    companion object {
        /**
         * Starts a drag on the selected clip of the last rendered model. It does nothing when
         * nothing has been rendered or nothing is selected. It must run before touches arrive,
         * because setting gestureType is what makes onInterceptTouchEvent take over.
         */
        fun startDrag(view: ClipContainerView, gestureType: ClipGestureListener.GestureType) {
            val model = view.renderedModel
            val selectedClip = model?.let { view.findSelectedClip(it) }?.clipDescription
            if (selectedClip != null) {
                // MOVE gestures use one pair of drag-mode arguments, and every other gesture type
                // uses another.
                if (gestureType == ClipGestureListener.GestureType.MOVE) {
                    PopupWindowFactory.setDragMode(view, 1, 2)
                } else {
                    PopupWindowFactory.setDragMode(view, 4, 2)
                }
                view.onGestureStartedListener?.invoke()
                val currentModel = view.renderedModel
                // pixelScale is non-null whenever the model is, so this branch runs whenever the
                // outer one did.
                val pixelScale = currentModel?.let { view.getPixelScale(it) }
                if (pixelScale != null) {
                    view.gestureHandler.apply {
                        this.gestureType = gestureType
                        baseMicros = currentModel.playheadMicros
                        clip = selectedClip
                        scale = pixelScale
                        timestampMicros = currentModel.durationMicros
                        // A new session starts from the selected clip, the snapping data from the
                        // last render and the gesture type.
                        gestureState =
                            SnappingSession(selectedClip, pendingState, gestureType)
                        // An initial update with a zero offset is sent for the clip as a
                        // TimelineItem.
                        dispatchUpdate(selectedClip.toTimelineItem(), 0L)
                    }
                }
            }
        }
    }

}
