/*
 * Inflates the preview player layout and acts as the hub between a video player view and four
 * sub-controllers: a message presenter, a selection container manager, a history controller and a
 * mask controller. The init block builds each controller, links it both ways with its child
 * component, and attaches click and player listeners. render() then takes a full
 * PreviewPlayerUiModel, applies its timeline to the player first and, only if that succeeds,
 * updates labels, buttons and each controller. Each controller keeps the last state it was given,
 * so render() rebuilds a slice only when the incoming value differs from that stored copy.
 */
package com.dormevan.splice.common.ui.previewplayer

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.clicklisteners.CaptionPreviewClickListener
import app.clicklisteners.PhotoPreviewClickListener
import app.clicklisteners.PreviewInfoMenuClickListener
import app.clicklisteners.PreviewProjectListClickListener
import app.clicklisteners.ToolbarActionClickListener
import app.clip.OutputCaptionDescription
import app.clip.VideoClip
import app.clip.VideoClipDescription
import databinding.PreviewPlayerBinding
import app.editor.timeline.EditAction
import app.util4.formatDuration
import base.functional.Either
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ScreenCoordinate
import app.history.HistoryAdapter
import app.history.HistoryController
import app.history.HistoryItem
import app.history.HistoryPositionCallback
import app.preview.mask.MaskEventDispatcher
import app.preview.mask.PreviewMaskController
import app.preview.PreviewMessagePresenter
import app.preview.PreviewMessageUiModel
import app.util2.AdHelpers.Companion.buildCropEdgeState
import app.util2.MiscUtils.toPixelPoint
import app.previewplayer.CropChangeListener
import app.previewplayer.ControlButtonsVisibilityUpdater
import app.previewplayer.HorizontalMedianVisibilityUpdater
import previewplayer.LayoutChangeListener
import app.previewplayer.LoadingListener
import app.previewplayer.OverlayGestureListener
import app.previewplayer.OverlayMoveListener
import app.previewplayer.PlayPauseListener
import app.previewplayer.PlayerStateListener
import app.previewplayer.PreviewAction
import app.previewplayer.PreviewPlayerListener
import app.previewplayer.PreviewPlayerUiModel
import previewplayer.RedoClickListener
import app.previewplayer.SeekPositionListener
import app.previewplayer.TimeChangeListener
import previewplayer.UndoClickListener
import app.previewplayer.VerticalMedianVisibilityUpdater
import app.previewselection.PreviewSelectionCallbacks
import app.previewselection.PreviewSelectionContainerManager
import app.previewselection.TappableArea
import preview.selection.ItemType
import preview.selection.PreviewSelectionManagerState
import app.timeline.ops.scaledSizeForAspect
import app.ui.hide
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskComponent
import com.splice.video.editor.R
import java.util.concurrent.TimeUnit

/**
 * A FrameLayout whose children all come from PreviewPlayerBinding; it is driven from outside
 * through render() and reports back through listener.
 */
class PreviewPlayerComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Declared before the init block, so Kotlin's in-order initialization guarantees the inflated
     * child views exist when init wires them up.
     */
    internal val binding: PreviewPlayerBinding =
        PreviewPlayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The four controllers are assigned once in init; each also stores the last state render()
     * pushed to it, which is what render() compares against.
     */
    private val messagePresenter: PreviewMessagePresenter
    private val selectionManager: PreviewSelectionContainerManager
    private val historyController: HistoryController
    private val maskController: PreviewMaskController

    /**
     * Order matters: controllers are constructed first, then given their components, and only
     * after that are listeners that reference this component attached.
     */
    init {
        messagePresenter =
            PreviewMessagePresenter(
                ControlButtonsVisibilityUpdater(
                    this
                )
            )
        selectionManager = PreviewSelectionContainerManager(
            PlayerStateListener(this),
            PlayPauseListener(this),
            OverlayMoveListener(this),
            VerticalMedianVisibilityUpdater(this),
            HorizontalMedianVisibilityUpdater(
                this
            )
        )
        historyController = HistoryController(SeekPositionListener(this))
        maskController =
            PreviewMaskController(OverlayGestureListener(this), CropChangeListener(this))

        // Each pair is linked in both directions: the controller keeps the component, and the
        // component gets a callback object wrapping the controller.
        historyController.historyComponent = binding.historyComponent
        binding.historyComponent.listener = HistoryPositionCallback(this.historyController)
        selectionManager.component = binding.selectionContainerComponent
        binding.selectionContainerComponent.listener = PreviewSelectionCallbacks(this.selectionManager)
        messagePresenter.view = binding.previewMessageComponent
        binding.previewMessageComponent.listener = messagePresenter
        maskController.component = binding.previewMaskComponent
        binding.previewMaskComponent.setListener(
            MaskEventDispatcher(
                maskController
            )
        )
        // The mask is read back through the controller and hidden so the preview starts without a
        // mask overlay.
        val maskComponent: PreviewMaskComponent? = maskController.component
        if (maskComponent != null) {
            maskComponent.hide()
        }

        // Each control forwards its clicks to a listener object built around this component; undo
        // and redo also receive the binding.
        binding.exitButton.setOnClickListener(PreviewInfoMenuClickListener(this, 3))
        binding.settingsButton.setOnClickListener(PreviewProjectListClickListener(this, 3))
        binding.exportButton.setOnClickListener(ToolbarActionClickListener(this, 3))
        binding.enlargeButton.setOnClickListener(CaptionPreviewClickListener(this, 3))
        binding.undoButton.setOnClickListener(UndoClickListener(this, binding))
        binding.redoButton.setOnClickListener(RedoClickListener(this, binding))
        binding.playButton.setOnClickListener(PhotoPreviewClickListener(binding, 3))
        // Playing-state and playhead changes from the player come back into this component through
        // these wrapper listeners.
        binding.player.setOnIsPlayingChangeListener(LoadingListener(this))
        binding.player.setOnPlayheadChangedListener(TimeChangeListener(this))
        binding.player.setPlayerBackgroundColor(ContextCompat.getColor(context, R.color.background))
        addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    /**
     * Used by render() for undo and redo: a disabled control stays visible but is dimmed to 0.3
     * alpha, while an enabled one goes back to full opacity.
     */
    fun setControlEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        val alpha: Float = when (enabled) {
            true -> ALPHA_1
            else -> {
                ALPHA_0_3
            }
        }
        view.alpha = alpha
    }

    @JvmField var listener: PreviewPlayerListener? = null

    /**
     * Null when the player cannot report a scaled canvas size, in which case canvasTopMargin is
     * null too.
     */
    val canvasWidth: Int?
        get() = binding.player.getScaledCanvasWidth()

    val canvasHeight: Int?
        get() = binding.player.getScaledCanvasHeight()

    /**
     * Vertical offset that centers the canvas in the player, e.g. player height 1000 and canvas
     * height 600 give (1000 - 600) / 2 = 200.
     */
    val canvasTopMargin: Int?
        get() = canvasHeight?.let {
            ((binding.player.height.toFloat() - it) / 2).toInt()
        }

    /**
     * Every update depends on the timeline being applied: on Either.Error the listener is told and
     * nothing else changes, so labels, buttons and controllers keep the previous frame's values.
     */
    fun render(state: PreviewPlayerUiModel) {
        val result = binding.player.applyTimeline(state.timeline)
        if (result is Either.Error) {
            listener?.onEffectChosen(result.error)
        }
        if (result is Either.Success) {
            // Maps each preview action one-to-one onto the editor action carrying the same id;
            // because the when is an expression with no else branch, a new PreviewAction subtype
            // will not compile until it is mapped here.
            val interactionState: EditAction = when (val s = state.interactionState) {
                PreviewAction.NoAction -> EditAction.NoOp
                is PreviewAction.AudioTrim -> EditAction.AudioTrim(s.audioClipId)
                is PreviewAction.CaptionTrim -> EditAction.CaptionTrim(s.captionId)
                is PreviewAction.OverlayVideoClipTrim -> EditAction.OverlayVideoClipTrim(s.overlayVideoClipId)
                is PreviewAction.VideoTrim -> EditAction.VideoTrim(s.videoClipId)
                is PreviewAction.AudioMove -> EditAction.AudioMove(s.audioClipId)
                is PreviewAction.CaptionMove -> EditAction.CaptionMove(s.captionId)
                is PreviewAction.OverlayVideoClipMove -> EditAction.OverlayVideoClipMove(s.overlayVideoClipId)
            }
            binding.player.setInteractionState(interactionState)

            binding.player.setPlayhead(state.playhead)
            // The timeline duration and the playhead are both in microseconds and are formatted
            // the same way.
            binding.durationLabel.text = formatDuration(
                state.timeline.getDurationMicros(), TimeUnit.MICROSECONDS
            )
            binding.playheadLabel.text = formatDuration(
                state.playhead, TimeUnit.MICROSECONDS
            )
            // The button shows the pause icon while playing and the play icon otherwise.
            binding.playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    when (state.isPlaying) {
                        true -> R.drawable.ic_pause
                        false -> R.drawable.ic_play
                    }
                )
            )

            setControlEnabled(binding.undoButton, state.undoEnabled)
            setControlEnabled(binding.redoButton, state.redoEnabled)

            // The history list is rebuilt only when the new history state is unequal to the stored
            // one, which also keeps the scroll position from being reset on every frame.
            if (historyController.state != state.historyManagerState) {
                historyController.state = state.historyManagerState
                val historyComponent = historyController.historyComponent
                if (historyComponent != null) {
                    val historyItemList: MutableList<HistoryItem> = mutableListOf()
                    // Defaults to 0 when no action equals lastActionApplied; if several do, the
                    // last one wins. For example, actions [a, b, c] with b last applied give flags
                    // false, true, false and index 1.
                    var selectedIndex = 0
                    for ((index, action) in state.historyManagerState.actionList.withIndex()) {
                        val selected = action == state.historyManagerState.lastActionApplied
                        historyItemList.add(
                            HistoryItem(action.actionDescription, selected)
                        )
                        if (selected) selectedIndex = index
                    }
                    (historyComponent.binding.recyclerView.adapter as? HistoryAdapter)?.apply {
                        items = historyItemList
                        notifyDataSetChanged()
                    }

                    // pendingId remembers the last index scrolled to, so the list only moves when
                    // the selected entry changes: a smooth scroll when the history view is
                    // visible, an instant jump when it is hidden.
                    if (historyComponent.pendingId != selectedIndex) {
                        historyComponent.pendingId = selectedIndex
                        historyComponent.binding.recyclerView.run {
                            if (historyComponent.binding.root.isVisible) {
                                smoothScrollToPosition(selectedIndex)
                            } else {
                                scrollToPosition(selectedIndex)
                            }
                        }
                    }
                }
            }

            // Like history, selection overlays are recomputed only when the container state
            // differs from the stored one.
            if (selectionManager.state != state.previewSelectionContainerState) {
                selectionManager.state = state.previewSelectionContainerState
                val containerComponent = selectionManager.component
                if (containerComponent != null) {
                    val selectionContainerState = state.previewSelectionContainerState
                    val canvasWidth = selectionContainerState.canvasWidth
                    val canvasHeight = selectionContainerState.canvasHeight
                    val aspectRatio = selectionContainerState.aspectRatio
                    val overlays = selectionContainerState.overlays
                    val clips = selectionContainerState.clips
                    val selection = selectionContainerState.selection

                    // Without a canvas size no items are built, and the guarded block below leaves
                    // the container's layout and existing touch areas untouched.
                    val items: List<PreviewSelectionManagerState> = if (canvasWidth == null || canvasHeight == null) {
                        emptyList()
                    } else {
                        val results = mutableListOf<PreviewSelectionManagerState>()
                        val canvasW = canvasWidth.toFloat()
                        val canvasH = canvasHeight.toFloat()

                        // The element changed by the last element action animates only the first time it is seen selected
                        val selectedId: String? = selection?.id
                        // Only direct edits count for the bounce. An element animates when the
                        // element the last action changed is also the selected one and its id is
                        // not yet in registeredKeys. Registering the id right after means later
                        // renders never bounce it again, and a null bounceKey leaves every item
                        // still.
                        val lastActionAppliedForBounce = selectionContainerState.lastAction
                            .takeIf { it.actionDescription.editType is app.editor.action.EditAction.EditType.Direct }
                        val impactedId = lastActionAppliedForBounce?.impactedElement?.text
                        val shouldBounce = impactedId == selectedId && !selectionManager.registeredKeys.contains(impactedId)
                        if (impactedId != null) {
                            selectionManager.registeredKeys.add(impactedId)
                        }
                        val bounceKey = if (shouldBounce) impactedId else null

                        // Clips whose size cannot be scaled for the aspect ratio are skipped.
                        // Sizes are fractions of the canvas, so canvas width 1080 with
                        // scaledSize.x 0.5 gives 540 px. Clips never animate and always have
                        // square corners.
                        clips.forEach { clip ->
                            val scaledSize = clip.scaledSizeForAspect(aspectRatio)
                                ?: return@forEach

                            val clipDescription = clip.effects
                            results += PreviewSelectionManagerState(
                                itemId = clip.id,
                                isSelected = selection?.id == clip.id,
                                selectionWidth = (canvasW * scaledSize.x).toInt(),
                                selectionHeight = (canvasH * scaledSize.y).toInt(),
                                position = toPixelPoint(
                                    clipDescription.position, canvasWidth, canvasHeight
                                ),
                                rotation = clipDescription.rotation,
                                type = selectionManager.toMediaType(clip),
                                alignment = buildCropEdgeState(
                                    aspectRatio = aspectRatio,
                                    cropSize = scaledSize,
                                    selectionPosition = clipDescription.position,
                                    rotation = clipDescription.rotation
                                ),
                                shouldAnimate = false,
                                selectionCornerRadiusDp = 0f
                            )
                        }

                        // Captions take their size directly from their normalized width and
                        // height, while overlay clips are scaled for the aspect ratio; a null size
                        // skips the overlay.
                        overlays.forEach { overlay ->
                            val scaledSize = when (overlay) {
                                is OutputCaptionDescription -> {
                                    NormalizedScreenCoordinate(
                                        overlay.normalizedWidth,
                                        overlay.normalizedHeight
                                    )
                                }

                                is VideoClipDescription.OverlayVideoClipDescriptionImpl -> {
                                    overlay.scaledSizeForAspect(aspectRatio)
                                }
                            }
                                ?: return@forEach

                            // Captions get a corner radius of their scale times 4.5 dp (scale 2
                            // gives 9 dp); overlay clips get 0. Overlay clips become
                            // OVERLAY_VIDEO, OVERLAY_IMAGE or BLANK by media type.
                            results += PreviewSelectionManagerState(
                                itemId = overlay.id,
                                isSelected = selection?.id == overlay.id,
                                selectionWidth = (canvasW * scaledSize.x).toInt(),
                                selectionHeight = (canvasH * scaledSize.y).toInt(),
                                position = toPixelPoint(overlay.position, canvasWidth, canvasHeight),
                                rotation = overlay.rotation,
                                type = when (overlay) {
                                    is OutputCaptionDescription -> ItemType.CAPTION
                                    is VideoClipDescription.OverlayVideoClipDescriptionImpl -> when (overlay.type) { app.editor.model.MediaType.VIDEO -> ItemType.OVERLAY_VIDEO; app.editor.model.MediaType.IMAGE -> ItemType.OVERLAY_IMAGE; else -> ItemType.BLANK }
                                },
                                alignment = buildCropEdgeState(
                                    aspectRatio = aspectRatio,
                                    cropSize = scaledSize,
                                    selectionPosition = overlay.position,
                                    rotation = overlay.rotation
                                ),
                                shouldAnimate = overlay.id == bounceKey,
                                selectionCornerRadiusDp = ((overlay as? OutputCaptionDescription)?.scale ?: 0f) * 4.5f
                            )
                        }
                        results
                    }

                    // The container is sized to the canvas and pinned to all four parent edges,
                    // which centers it over the player.
                    with(containerComponent) {
                        if (canvasWidth != null && canvasHeight != null) {
                            layoutParams = ConstraintLayout.LayoutParams(canvasWidth, canvasHeight).apply {
                                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                        }
                        if (canvasWidth != null && canvasHeight != null) {
                            // Tappable areas are rebuilt from scratch on each change, so stale
                            // areas from removed items do not linger.
                            touchListeners.clear()
                            val located: MutableList<Pair<TappableArea, PreviewSelectionManagerState>> =
                                mutableListOf()
                            // The first selected item, or null when none is selected, drives the
                            // selection presenter.
                            items
                                .firstOrNull { item -> item.isSelected }
                                .let(selectionPresenter::setState)

                            items.forEach { item ->
                                val cX = canvasWidth.toFloat() / 2 + item.position.x
                                val cY = canvasHeight.toFloat() / 2 - item.position.y

                                // The integer halving truncates first, e.g. width 301 gives a
                                // half-width of 150. The rect itself is unrotated, and the
                                // rotation travels with it in TappableArea.
                                val halfW = (item.selectionWidth / 2).toFloat()
                                val halfH = (item.selectionHeight / 2).toFloat()
                                val rect = RectF().apply {
                                    set(
                                        cX - halfW,
                                        cY - halfH,
                                        cX + halfW,
                                        cY + halfH
                                    )
                                }
                                located += Pair(
                                    TappableArea(rect, item.rotation), item
                                )
                            }
                            touchListeners.addAll(located)
                        }
                    }
                }
            }

            // A changed message always starts collapsed, and the expansion listener is told so. A
            // null message binds null to the view.
            if (messagePresenter.message != state.previewMessage) {
                messagePresenter.message = state.previewMessage
                messagePresenter.expanded = false
                messagePresenter.expandedListener(false)
                messagePresenter.view?.bind(
                    state.previewMessage?.let { text ->
                        PreviewMessageUiModel(
                            text, isExpanded = messagePresenter.expanded
                        )
                    }
                )
            }

            // interactive is only ever switched on here, never off. It turns on when the selected
            // element's id changes, or when the new element is a VideoClip whose crop differs from
            // the previous one (a previous non-VideoClip counts as different). The mask is updated
            // before its state is stored.
            if (maskController.state != state.previewMaskState) {
                if (!maskController.interactive) {
                    val prevElement = maskController.state?.selectedElement
                    val newElement = state.previewMaskState.selectedElement
                    maskController.interactive = prevElement?.id != newElement?.id ||
                            (newElement is VideoClip && (prevElement as? VideoClip)?.crop != newElement.crop)
                }
                maskController.updateMask(state.previewMaskState)
                maskController.state = state.previewMaskState
            }
            // Selection and button visibility are reapplied on every successful render, whether or
            // not other state changed.
            binding.selectionContainerComponent.isVisible = state.enablePreviewSelection
            binding.allButtons.isVisible = state.showButtons
        }
    }

    companion object {

        private const val ALPHA_1 = 1F
        private const val ALPHA_0_3 = 0.3F

        /**
         * Multiplies a point by the player's unscaled coefficients, falling back to 1 when the
         * player has none, e.g. x 10 with coefficient 2 gives 20.
         */
        internal fun scaleByCoefficients(component: PreviewPlayerComponent, point: ScreenCoordinate): ScreenCoordinate =
            ScreenCoordinate(
                x = (point.x * (component.binding.player.getUnscaledCoefficientX() ?: 1f)),
                y = (point.y * (component.binding.player.getUnscaledCoefficientY() ?: 1f))
            )
    }
}
