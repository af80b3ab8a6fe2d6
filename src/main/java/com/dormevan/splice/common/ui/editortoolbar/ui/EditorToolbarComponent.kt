/*
 * Shows the editor's bottom toolbar as a FrameLayout holding ten child toolbars: a plain action
 * bar and one toolbar per kind of selection. Each render shows exactly one child and hides the
 * other nine. renderModel takes the first non-null manager state in a fixed order: photo, voice
 * record, main video, caption, audio, transition, overlay photo, overlay video, then blank. It
 * falls back to the action bar when every state is null. A presenter for each kind is built on
 * first use, wired to its child view and cached; its lambdas read the shared listener only when
 * they fire, so setListener can come before or after the first render. A presenter remembers the
 * last state it drew, and its view is redrawn only when a new state is unequal to that one; the
 * voice toolbar is the exception and is redrawn on every call.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import app.adjustment.ui.createUiModel as toAdjustmentsUiModel
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import audio.createFadeSettings
import audioutils.isPlayheadInside
import captionutils.containsTime
import com.splice.video.editor.R
import app.util3.CommonUtils.Companion.microsToSeconds
import app.util3.toTransition
import databinding.EditorToolbarBinding
import app.clicklisteners.EditorCallbacks
import extensions.hasMatchingAfter
import extensions.hasMatchingBefore
import utils.scrollToPosition
import fontpicker.FontItemUIModel
import app.editor.action.MediaUtils.Companion.convertMask as toMaskUiModel
import app.editor.model.Background
import app.editor.model.VideoClip.Background as ClipBackground
import model.TextAnimation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import palettes.createBackgroundPalette
import app.palette.PaletteComponentUIModel
import app.palette.PaletteItem
import app.filter.createFilterUiModel
import preferences.Preferences
import app.util4.formatDuration
import app.clip.AudioClipDescription2
import app.clip.MainVideoClipDescription
import app.clip.OutputMainVideoClipDescription
import app.timeline.ops.clipContainsTrimmedTime
import app.timeline.ops.transitionDurationAt as maxTransitionDuration
import app.timeline.ops.parseBackgroundColor
import app.editor.action2.ClipProperty
import app.editor.model.MaskType
import app.clip.OutputCaptionDescription
import app.clip.OverlayVideoClipDescription
import app.clip.VideoClipDescription
import app.toolbar.AudioToolbarUIModel
import app.toolbar.BlankToolbarManagerState
import app.toolbar.BlankToolbarUIModel
import app.toolbar.CaptionToolbarUIModel
import app.toolbar.EditorToolbarUIModel
import app.toolbar.OverlayPhotoToolbarUIModel
import app.toolbar.OverlayVideoToolbarManagerState
import app.toolbar.OverlayVideoToolbarUIModel as OverlayVideoToolbarUiModel
import app.toolbar.PhotoToolbarUIModel as PhotoToolbarUiModel
import app.toolbar.RecordState
import app.toolbar.ToolbarItemsStatus
import app.toolbar.TransitionToolbarUIModel as TransitionToolbarUiModel
import app.toolbar.VideoToolbarUIModel as VideoToolbarUiModel
import app.toolbar.VoiceRecordToolbarUiModel
import app.editor.toolbar.BlankToolbarPresenter
import app.editor.toolbar.AudioToolbarListener
import app.clicklisteners.BlankToolbarCallbacks
import app.clicklisteners.ToolbarCallbacks
import app.editor.toolbar.CaptionToolbarAdapter
import app.editor.toolbar.CaptionToolbarPresenter
import app.editor.toolbar.ClipToolbarListener
import app.editor.toolbar.PhotoToolbarState
import app.editor.toolbar.OverlayPhotoToolbarPresenter
import app.editor.toolbar.VideoToolbarState
import app.editor.toolbar.OverlayVideoToolbarPresenter
import app.editor.toolbar.PhotoToolbarCallbacks
import app.editor.toolbar.PhotoToolbarPresenter
import app.editor.toolbar.TransitionToolbarHandlers
import app.editor.toolbar.TransitionToolbarPresenter
import app.editor.toolbar.EditorToolbarController
import app.editor.toolbar.EditorToolbarState
import app.editor.toolbar.VoiceRecordController
import app.editor.toolbar.VoiceRecordState
import app.transition.TransitionListItem
import app.transition.TransitionType
import app.ui.hide
import app.ui.invisible
import app.ui.show
import visibility.setVisibleOrGone
import java.util.concurrent.TimeUnit

/**
 * Bottom component of the editor with the options and tools of the current selection.
 */
@Suppress("ComplexMethod")
class EditorToolbarComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), KoinComponent {

    /**
     * Cached presenters, one per child toolbar, stay null until that toolbar is first rendered.
     * Once created, each is reused for the component's lifetime, so the callbacks and view
     * listener wired at creation stay in place and its remembered state persists between renders.
     */
    private var photoPresenter: PhotoToolbarCallbacks? = null
    private var videoPresenter: EditorToolbarState? = null
    private var voiceRecordPresenter: VoiceRecordState? = null
    private var captionPresenter: CaptionToolbarPresenter? = null
    private var audioPresenter: app.editor.toolbar.ToolbarCallbacks? = null
    private var transitionPresenter: TransitionToolbarHandlers? = null
    private var overlayPhotoPresenter: PhotoToolbarState? = null
    private var overlayVideoPresenter: VideoToolbarState? = null
    private var blankPresenter: BlankToolbarPresenter? = null
    /**
     * Receives the user actions forwarded from the child toolbars and the action bar. While it is
     * null, those actions are dropped, because every forwarding lambda in this class calls it
     * through a safe call.
     */
    internal var listener: EditorCallbacks? = null

    /**
     * Set at the start of renderModel before any branch runs, so it reflects the newest request
     * even when the chosen toolbar skips redrawing. Calling renderBlankToolbar or
     * renderOverlayVideoToolbar directly leaves it untouched.
     */
    var renderedModel: EditorToolbarUIModel? = null
        private set

    /**
     * Koin's inject delegate resolves this lazily, on first access. Here that happens only when
     * persistPreference receives a mask other than NONE, so a Koin container that provides
     * Preferences must be running by then.
     */
    private val preferences: Preferences by inject()

    /**
     * Inflated with this view as the parent, so all child toolbars exist as children of this
     * FrameLayout once construction finishes. Every render method reaches the children through
     * this binding.
     */
    private val binding: EditorToolbarBinding =
        EditorToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only the action bar is wired at construction. The other toolbars get their view listeners
     * only when their presenters are first created inside the render methods.
     */
    init {
        // Each action-bar button forwards to one listener method without arguments; for example, a
        // tap on the blank button calls addBlankClip. None of these handlers changes which toolbar
        // is visible, which stays solely under renderModel's control.
        binding.actionToolbarComponent.setListener(object : ToolbarCallbacks {
            override fun onMediaClicked() {
                listener?.onEditorReady()
            }

            override fun onTextClicked() {
                listener?.onPause()
            }

            override fun onMusicClicked() {
                listener?.onResume()
            }

            override fun onOverlayClicked() {
                listener?.onRedo()
            }

            override fun onVoiceClicked() {
                listener?.hideAllPanels()
            }

            override fun onBlankClicked() {
                listener?.addBlankClip()
            }
        })
    }

    private fun persistAnimationPreference(captionId: String, animation: TextAnimation) {
        // Only a real animation is remembered.
        if (animation != TextAnimation.NONE) {
            // Keyed by the caption id, so preferences track the use of animations caption by
            // caption rather than by a single flag.
            preferences.markAnimationUsed(captionId)
        }
    }

    /**
     * Records that a mask was applied to the clip. Choosing a real mask means the mask tool has
     * been found, so its "new" tag is marked seen; `MaskType.NONE` leaves preferences untouched.
     */
    internal fun persistPreference(clipId: String, maskType: MaskType) {
        // Every call with a real mask marks the same fixed key, whichever clip the mask came from.
        if (maskType != MaskType.NONE) {
            preferences.markSeen("mask")
        }
    }

    /**
     * Renders the given [EditorToolbarUIModel], showing only the toolbar matching its state.
     */
    fun renderModel(model: EditorToolbarUIModel) {
        // Stored before the chain of branches, so a caller reading renderedModel sees this model
        // even if drawing below is skipped or fails.
        renderedModel = model
        // Photo has top precedence: when this state is non-null, every other state in the model is
        // ignored for this render.
        val photoState = model.photoToolbarManagerState
        if (photoState != null) {
            var presenter = photoPresenter
            // The first photo render builds the presenter. Its lambdas capture this component
            // rather than the current listener, so a listener set later still receives the events.
            if (presenter == null) {
                val photoToolbar = binding.photoToolbarComponent
                // Each callback forwards its arguments unchanged to one EditorCallbacks method.
                // The mask callback first persists the mask preference and then calls
                // setPhotoMask, so the preference is recorded even while listener is null.
                presenter = PhotoToolbarCallbacks(
                    onClipMoved = { track, time, action -> listener?.insertVideoClip(track, time, action) },
                    onClipUpdated = { track, action -> listener?.addVideoClip(track, action) },
                    onStickerMoved = { clipId, time, action -> listener?.addTextClip(clipId, time, action) },
                    onDone = { listener?.onDismiss() },
                    onCancel = { listener?.onUndo() },
                    onTextEdit = { listener?.onTitleChanged(it) },
                    onFilterSelected = { listener?.onTextStyleChanged(it) },
                    onMaskChanged = { clip, filter -> listener?.setVideoFilter(clip, filter) },
                    onOpacityUpdated = { clip, volume, isFinal -> listener?.updateVideoVolume(clip, volume, isFinal) },
                    onColorUpdated = { clip, type, value, isFinal -> listener?.setVideoEffect(clip, type, value, isFinal) },
                    onSpeedUpdated = { clip, maskType ->
                        persistPreference(clip.id, maskType)
                        listener?.setPhotoMask(clip, maskType)
                    },
                    onAnimationUpdated = { listener?.onPhotoClipSelected(it) },
                    onBlendChanged = { listener?.onMusicSelected(it) }
                )
                // The presenter holds the child view, and the view holds a PhotoToolbarPresenter
                // wrapping the presenter. Clicks in the view therefore travel through that wrapper
                // into the lambdas above.
                presenter.toolbar = photoToolbar
                photoToolbar.setListener(PhotoToolbarPresenter(presenter))
            }
            // An equality check against the last drawn state skips the whole rebuild when nothing
            // changed. The new state is stored before drawing, so the same state is not drawn
            // again until a different one arrives in between.
            if (presenter.selection != photoState) {
                presenter.selection = photoState
                // toolbar is assigned right after creation. If it is ever null, the state is still
                // recorded but nothing is drawn.
                val toolbar = presenter.toolbar
                if (toolbar != null) {
                    val photoClip = photoState.photoClip
                    // The photo clip must be an OutputMainVideoClipDescriptionImpl, or this cast
                    // throws ClassCastException. A missing asset locks the clip, turning off
                    // filter, background, crop, duplicate, duration, adjustment, mask, reorder and
                    // split.
                    val isLocked = (photoClip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl).asset.isMissing
                    val durationSeconds = photoClip.durationOnTimelineMicros.microsToSeconds()
                    val isEnabled = !isLocked
                    // Reorder needs an unlocked clip and at least two clips on the track. Example:
                    // a track holding one clip leaves reorder and delete off even when the asset
                    // is present; with three clips and the asset present, both are on.
                    val isReorderEnabled = !isLocked && photoState.trackDescription.clips.size > 1
                    // Split is also gated on the playhead falling inside the clip's trimmed range,
                    // as clipContainsTrimmedTime decides.
                    val isSplitEnabled = !isLocked && photoState.photoClip.clipContainsTrimmedTime(photoState.playhead)
                    // Delete looks only at the clip count. A clip whose asset is missing can still
                    // be deleted when the track holds more than one clip.
                    val isDeleteEnabled = photoState.trackDescription.clips.size > 1
                    val isReplaceEnabled = photoState.trackDescription.clips.size > 1
                    // Flags not passed here take whatever defaults ToolbarItemsStatus declares.
                    val itemsStatus = ToolbarItemsStatus(
                        isFilterEnabled = isEnabled,
                        isBackgroundEnabled = isEnabled,
                        isCropEnabled = isEnabled,
                        isDeleteEnabled = isDeleteEnabled,
                        isDuplicateEnabled = isEnabled,
                        isDurationEnabled = isEnabled,
                        isAdjustmentEnabled = isEnabled,
                        isReorderEnabled = isReorderEnabled,
                        isSplitEnabled = isSplitEnabled,
                        isMaskEnabled = isEnabled
                    )
                    val clipDescription = photoState.photoClip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl
                    // createBackgroundPalette merges the project's saved clip backgrounds, the
                    // clip's current background and the presenter's palette items into the
                    // background palette. Filter, adjustments and mask are each turned into their
                    // own UI model from the same clip description.
                    toolbar.render(
                        PhotoToolbarUiModel(
                            currentDurationSeconds = durationSeconds,
                            itemsStatus = itemsStatus,
                            clipBackgroundPalette = createBackgroundPalette(
                                photoState.projectPreferences.clipBackgrounds,
                                photoState.photoClip.background,
                                presenter.paletteItems
                            ),
                            filterComponentUIModel = createFilterUiModel(clipDescription.filter),
                            adjustmentComponentUIModel = toAdjustmentsUiModel(clipDescription.adjustments),
                            maskComponentUIModel = toMaskUiModel(clipDescription.mask),
                            selectedToolbarItemType = photoState.selectedToolbarItemType
                        )
                    )
                }
            }
            // Reassigning keeps the cache pointing at the presenter; this matters only on the
            // first photo render, when the presenter is new.
            photoPresenter = presenter

            // Exactly one child ends up visible: this one is shown and the nine others are hidden.
            // Every branch below repeats this pattern with its own child.
            binding.photoToolbarComponent.show()
            binding.actionToolbarComponent.hide()
            binding.videoToolbarComponent.hide()
            binding.voiceRecordToolbarComponent.hide()
            binding.captionToolbarComponent.hide()
            binding.audioToolbarComponent.hide()
            binding.transitionToolbarComponent.hide()
            binding.overlayPhotoToolbarComponent.hide()
            binding.overlayVideoToolbarComponent.hide()
            binding.blankToolbarComponent.hide()
        } else {
            // Voice recording is considered only when there is no photo state.
            val voiceState = model.voiceRecordToolbarManagerState
            if (voiceState != null) {
                var presenter = voiceRecordPresenter
                if (presenter == null) {
                    val voiceToolbar = binding.voiceRecordToolbarComponent
                    // The recording presenter forwards its cancel, start and stop events to three
                    // listener methods.
                    presenter = VoiceRecordState(
                        onCancel = { listener?.resetAdjustments() },
                        onStart = { listener?.onMaskCleared() },
                        onStop = { listener?.onStop() }
                    )
                    presenter.toolbar = voiceToolbar
                    voiceToolbar.setListener(VoiceRecordController(presenter))
                }
                // Unlike every other toolbar, no equality check guards this block. The recorder
                // view is rebuilt on each renderModel call for as long as a voice state is
                // present.
                val recorder = presenter.toolbar
                if (recorder != null) {
                    // The model wraps only the record state. All drawing below is done here,
                    // directly on the recorder's binding, rather than through a render method on
                    // the view.
                    val voiceModel = VoiceRecordToolbarUiModel(voiceState.recordState)
                    recorder.renderedModel = voiceModel
                    val recorderBinding = recorder.binding
                    recorderBinding.recordCountdownText.invisible()

                    // Info text by state: Stopped shows the scroll-back hint, Idle shows the start
                    // prompt, and CountDown and Started make it invisible while keeping its space.
                    // Any other state leaves the text as it was.
                    val infoState = voiceModel.recordButtonState
                    val infoText = recorder.binding.recordInfoText
                    if (infoState == RecordState.StoppedState) {
                        infoText.show()
                        infoText.setText(R.string.toolbar_voice_scroll_back_to_record)
                    } else if (infoState == RecordState.IdleState) {
                        infoText.show()
                        infoText.setText(R.string.toolbar_voice_start_recording)
                    } else if (infoState is RecordState.CountDown || infoState is RecordState.Started) {
                        infoText.invisible()
                    }

                    // Button look follows the state: selected during CountDown, activated while
                    // Started, and enabled in every state except Stopped, so the button cannot be
                    // pressed once recording has stopped.
                    val recordButtonState = voiceModel.recordButtonState
                    val button = recorder.binding.recordButton
                    val isCountingDown = recordButtonState is RecordState.CountDown
                    button.isSelected = isCountingDown
                    button.isActivated = recordButtonState is RecordState.Started
                    button.isEnabled = recordButtonState != RecordState.StoppedState

                    // Countdown text is visible only during CountDown and shows
                    // countDownTimeSeconds as a plain number; a countdown at 3 displays "3".
                    recorder.binding.recordCountdownText.invisible()
                    if (isCountingDown) {
                        recorder.binding.recordCountdownText.text =
                            (recordButtonState as RecordState.CountDown).countDownTimeSeconds.toString()
                        recorder.binding.recordCountdownText.show()
                    } else {
                        recorder.binding.recordCountdownText.invisible()
                    }

                    // The elapsed and remaining time line appears only while recording is Started.
                    val recordState = voiceModel.recordButtonState as? RecordState.Started
                    recorder.binding.recordTimeText.isVisible = recordState != null

                    if (recordState != null) {
                        // The left value is the time recorded so far and the right value is the
                        // time left before the maximum. Example: a maximum of 60_000_000 µs with
                        // 15_000_000 µs recorded passes 15_000_000 and 45_000_000 to
                        // formatDuration.
                        val totalDuration = recordState.maxDurationMicros
                        val currentTime = recordState.recordedMicros
                        val currentTimeString = formatDuration(currentTime, TimeUnit.MICROSECONDS, 1)
                        val totalDurationString = formatDuration(totalDuration - currentTime, TimeUnit.MICROSECONDS, 1)

                        // Builds "recorded / remaining" with only the remaining part tinted mid
                        // grey. start and end are measured right before and after that append, so
                        // the span covers exactly the remaining-time text.
                        recorder.binding.recordTimeText.text = SpannableStringBuilder().run {
                            append(currentTimeString)
                            append(" / ")

                            val color = ContextCompat.getColor(recorder.context, R.color.grey_scale_middle_gray)

                            val start = length
                            append(totalDurationString)
                            val end = length

                            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would
                            // join the span while text appended at its end would not. Nothing is
                            // added after it here.
                            setSpan(
                                ForegroundColorSpan(color),
                                start,
                                end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // Copied into an immutable SpannedString, which run returns as the
                            // value assigned to the text view.
                            SpannedString(this)
                        }
                    }
                    // Click handlers are replaced on every render, so they read this render's
                    // voiceModel. In Idle the button calls onPlay; in every other state it calls
                    // onStop.
                    recorderBinding.recordButton.setOnClickListener {
                        if (voiceModel.recordButtonState == RecordState.IdleState) recorder.listener?.onPlay() else recorder.listener?.onStop()
                    }
                    // Cancel asks the recorder's own listener to reset, whatever the record state.
                    recorderBinding.cancelButton.setOnClickListener {
                        recorder.listener?.onReset()
                    }
                }

                // Caches the presenter; on later calls it is the same object.
                voiceRecordPresenter = presenter

                binding.videoToolbarComponent.hide()
                binding.voiceRecordToolbarComponent.show()
                binding.actionToolbarComponent.hide()
                binding.photoToolbarComponent.hide()
                binding.captionToolbarComponent.hide()
                binding.audioToolbarComponent.hide()
                binding.transitionToolbarComponent.hide()
                binding.overlayPhotoToolbarComponent.hide()
                binding.overlayVideoToolbarComponent.hide()
                binding.blankToolbarComponent.hide()
            } else {
                // Main video is considered only when neither photo nor voice state is present.
                val videoState = model.videoToolbarManagerState
                if (videoState != null) {
                    var presenter = videoPresenter
                    if (presenter == null) {
                        val videoToolbar = binding.videoToolbarComponent
                        // The main video presenter forwards clip, track and timeline edits to the
                        // listener. onAudioChanged receives a clip and mask type, persists the
                        // mask preference first, and then calls setPhotoMask.
                        presenter = EditorToolbarState(
                            onSeekAt = { track, time, action -> listener?.insertVideoClip(track, time, action) },
                            dispatchEdit = { track, action -> listener?.addVideoClip(track, action) },
                            dispatchTimelineEdit = { clipId, time, action -> listener?.addTextClip(clipId, time, action) },
                            onPlayToggle = { listener?.onReverseClicked() },
                            onPauseClicked = { listener?.onReorderClicked() },
                            onClipSelected = { listener?.onColorPicked(it) },
                            onUndoClicked = { listener?.onUndo() },
                            onTrackSelected = { listener?.onFontChanged(it) },
                            onItemChanged = { listener?.onTextStyleChanged(it) },
                            onFilterChanged = { clip, filter -> listener?.setVideoFilter(clip, filter) },
                            onVolumeChanged = { clip, volume, isFinal -> listener?.updateVideoVolume(clip, volume, isFinal) },
                            onTransitionChanged = { clip, type, value, isFinal -> listener?.setVideoEffect(clip, type, value, isFinal) },
                            onOverlayChanged = { clip, fade -> listener?.setPhotoFade(clip, fade) },
                            onAudioChanged = { clip, maskType ->
                                persistPreference(clip.id, maskType)
                                listener?.setPhotoMask(clip, maskType)
                            },
                            onTrackRemoved = { listener?.onPhotoClipSelected(it) },
                            onPanelRequested = { listener?.onMusicSelected(it) }
                        )
                        presenter.toolbar = videoToolbar
                        videoToolbar.setListener(EditorToolbarController(presenter))
                    }
                    // Same rule as the photo branch: the state is stored, and the view drawn, only
                    // when it is unequal to the previous one.
                    if (presenter.currentState != videoState) {
                        presenter.currentState = videoState
                        val toolbar = presenter.toolbar
                        if (toolbar != null) {
                            // The clip must be an OutputMainVideoClipDescriptionImpl; it is cast
                            // several times below, and any other implementation throws. Speed is
                            // converted to Float for the slider model.
                            val clipDescription = videoState.videoClip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl
                            val speed = clipDescription.speed.toFloat()
                            // Reorder needs the asset present and at least two clips. Split needs
                            // the playhead inside the trimmed range and the asset present.
                            val isReorderEnabled = !clipDescription.asset.isMissing && videoState.trackDescription.clips.size > 1
                            val isSplitEnabled = videoState.videoClip.clipContainsTrimmedTime(videoState.playhead) &&
                                !(videoState.videoClip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl).asset.isMissing
                            // Delete depends only on there being two or more clips on the track.
                            val isDeleteEnabled = videoState.trackDescription.clips.size > 1
                            val isReplaceEnabled = videoState.trackDescription.clips.size > 1
                            val clip = videoState.videoClip
                            // A missing asset turns off filter, background, adjustment and mask
                            // for the main video.
                            val isEnabled = !(clip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl).asset.isMissing
                            val itemsStatus = ToolbarItemsStatus(
                                isFilterEnabled = isEnabled,
                                isBackgroundEnabled = isEnabled,
                                isDeleteEnabled = isDeleteEnabled,
                                isAdjustmentEnabled = isEnabled,
                                isReorderEnabled = isReorderEnabled,
                                isSplitEnabled = isSplitEnabled,
                                isMaskEnabled = isEnabled
                            )
                            // Despite its name, this value is the clip background palette, built
                            // the same way as on the photo toolbar.
                            val foregroundPalette = createBackgroundPalette(
                                videoState.projectPreferences.clipBackgrounds,
                                clip.background,
                                presenter.paletteItems
                            )
                            val description = videoState.videoClip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl
                            // The volume model comes from createFadeSettings, given the clip's
                            // audio settings and the selected toolbar item.
                            toolbar.render(
                                VideoToolbarUiModel(
                                    currentSpeed = speed,
                                    itemsStatus = itemsStatus,
                                    clipBackgroundPalette = foregroundPalette,
                                    filterComponentUIModel = createFilterUiModel(description.filter),
                                    adjustmentComponentUIModel = toAdjustmentsUiModel(description.adjustments),
                                    volumeComponentUIModel = createFadeSettings(
                                        description.audioSettings,
                                        videoState.selectedToolbarItemType
                                    ),
                                    maskComponentUIModel = toMaskUiModel(description.mask),
                                    selectedToolbarItemType = videoState.selectedToolbarItemType
                                )
                            )
                        }
                    }
                    // Caches the presenter for later renders.
                    videoPresenter = presenter

                    binding.videoToolbarComponent.show()
                    binding.voiceRecordToolbarComponent.hide()
                    binding.actionToolbarComponent.hide()
                    binding.photoToolbarComponent.hide()
                    binding.captionToolbarComponent.hide()
                    binding.audioToolbarComponent.hide()
                    binding.transitionToolbarComponent.hide()
                    binding.overlayPhotoToolbarComponent.hide()
                    binding.overlayVideoToolbarComponent.hide()
                    binding.blankToolbarComponent.hide()
                } else {
                    // Captions are considered only when photo, voice and main video states are all
                    // absent.
                    val captionState = model.captionToolbarManagerState
                    if (captionState != null) {
                        var presenter = captionPresenter
                        if (presenter == null) {
                            val captionToolbar = binding.captionToolbarComponent
                            // onCancel reads captionPresenter's selected state when it fires, not
                            // when it was built, so it passes the id of the caption currently
                            // shown; with no state stored, it does nothing. onStyleChanged casts
                            // the caption to OutputCaptionDescriptionImpl to get the id for
                            // persistPreference.
                            presenter = CaptionToolbarPresenter(
                                onDismiss = { listener?.onDismiss() },
                                onItemsChanged = { captions, action -> listener?.addStickers(captions, action) },
                                onCancel = { captionPresenter?.selectedState?.let { listener?.onTitleChanged(it.caption.id) } },
                                onValueChanged = { listener?.onTextStyleChanged(it) },
                                onStyleChanged = { caption, maskType ->
                                    persistPreference((caption as OutputCaptionDescription.OutputCaptionDescriptionImpl).id, maskType)
                                    listener?.setPhotoMask(caption, maskType)
                                },
                                onDelete = { listener?.onPhotoClipSelected(it) },
                                onSelect = { listener?.onMusicSelected(it) }
                            )
                            presenter.captionToolbar = captionToolbar
                            captionToolbar.setListener(CaptionToolbarAdapter(presenter))
                        }
                        // The state is compared by equality and the view redrawn only when the
                        // state changed.
                        if (presenter.selectedState != captionState) {
                            presenter.selectedState = captionState
                            val toolbar = presenter.captionToolbar
                            if (toolbar != null) {
                                val typography = captionState.caption.fontPath
                                // The presenter builds the text color palette from the project's
                                // recent caption colors, the caption's current font color and the
                                // default items. The background palette below uses the same recipe
                                // with background colors.
                                val foregroundPalette = presenter.buildPalette(
                                    recent = captionState.projectPreferences.captionColors,
                                    selectedColor = captionState.caption.fontColor,
                                    defaults = presenter.paletteItems
                                )
                                val backgroundPalette = presenter.buildPalette(
                                    recent = captionState.projectPreferences.captionBackgroundColors,
                                    selectedColor = captionState.caption.backgroundColor,
                                    defaults = presenter.paletteItems
                                )
                                // hasPrevious enables move down and hasNext enables move up. Each
                                // asks whether overlayList holds a matching item before or after
                                // the selected caption index at the playhead.
                                val hasPrevious = captionState.overlayList.hasMatchingBefore(
                                    item = captionState.selectedCaptionIndex,
                                    playhead = captionState.playhead
                                )
                                val hasNext = captionState.overlayList.hasMatchingAfter(
                                    item = captionState.selectedCaptionIndex,
                                    playhead = captionState.playhead
                                )
                                // Split asks containsTime with the playhead and a fixed 100_000.
                                // Mask is switched on for captions unconditionally.
                                val isSplitEnabled = captionState.caption.containsTime(captionState.playhead, 100_000L)
                                val itemsStatus = ToolbarItemsStatus(
                                    isMoveDownEnabled = hasPrevious,
                                    isMoveUpEnabled = hasNext,
                                    isSplitEnabled = isSplitEnabled,
                                    isMaskEnabled = true
                                )
                                // Every font whose asset path equals the caption's fontPath is
                                // marked selected. If none matches, no item is selected, while
                                // currentFont still carries the caption's path.
                                val fonts = captionState.fonts.map { font ->
                                    FontItemUIModel(
                                        assetPath = font.assetPath,
                                        name = font.name,
                                        isSelected = font.assetPath == captionState.caption.fontPath
                                    )
                                }
                                toolbar.render(
                                    CaptionToolbarUIModel(
                                        currentFont = typography,
                                        colorPalette = foregroundPalette,
                                        backgroundColorPalette = backgroundPalette,
                                        itemsStatus = itemsStatus,
                                        fonts = fonts,
                                        maskComponentUIModel = toMaskUiModel(captionState.caption.mask),
                                        selectedToolbarItemType = captionState.selectedToolbarItemType
                                    )
                                )
                            }
                        }
                        // Caches the presenter for later renders.
                        captionPresenter = presenter

                        binding.captionToolbarComponent.show()
                        binding.videoToolbarComponent.hide()
                        binding.voiceRecordToolbarComponent.hide()
                        binding.actionToolbarComponent.hide()
                        binding.photoToolbarComponent.hide()
                        binding.audioToolbarComponent.hide()
                        binding.transitionToolbarComponent.hide()
                        binding.overlayPhotoToolbarComponent.hide()
                        binding.overlayVideoToolbarComponent.hide()
                        binding.blankToolbarComponent.hide()
                    } else {
                        // Audio is considered only when photo, voice, video and caption states are
                        // all absent.
                        val audioState = model.audioToolbarManagerState
                        if (audioState != null) {
                            var presenter = audioPresenter
                            if (presenter == null) {
                                val audioToolbar = binding.audioToolbarComponent
                                // This presenter type lives in app.editor.toolbar and differs from
                                // the imported ToolbarCallbacks interface used for the action bar,
                                // hence the full name. It forwards track actions, done, undo,
                                // fades and two id-based events.
                                presenter = app.editor.toolbar.ToolbarCallbacks(
                                    onTrackAction = { tracks, action -> listener?.addAudioClips(tracks, action) },
                                    onPrimaryAction = { listener?.onDismiss() },
                                    onSecondaryAction = { listener?.onUndo() },
                                    onTransitionChanged = { audioClip, fade -> listener?.setPhotoFade(audioClip, fade) },
                                    // The replace item: the music screen for this clip, as the video toolbar's replace.
                                    onClipSelected = { listener?.onFontChanged(it) },
                                    onHintShown = { listener?.onMusicSelected(it) }
                                )
                                presenter.audioToolbar = audioToolbar
                                audioToolbar.setListener(AudioToolbarListener(presenter))
                            }
                            // The view is redrawn only when the audio state differs from the one
                            // last drawn.
                            if (presenter.state != audioState) {
                                presenter.state = audioState
                                val audioToolbar = presenter.audioToolbar
                                if (audioToolbar != null) {
                                    // Duplicate is allowed only while the clip ends before 100_000
                                    // µs short of the timeline end. Example: a timeline of
                                    // 10_000_000, an in point of 8_000_000 and a duration of
                                    // 1_950_000 end at 9_950_000, which is not below 9_900_000, so
                                    // duplicate is off; a duration of 1_800_000 turns it on.
                                    val maxEndMicros = audioState.timelineDurationMicros - 100_000L
                                    val clip = audioState.audioClip
                                    val speed = clip.speed.toFloat()
                                    // Split needs the playhead inside the clip, as
                                    // isPlayheadInside decides, and the asset present.
                                    val isSplitEnabled = isPlayheadInside(clip, audioState.playhead) && !clip.asset.isMissing
                                    // This cast supplies the timeline duration and smart-casts
                                    // clip for the in point read below. A clip of another
                                    // implementation throws here.
                                    val durationMicros = (clip as AudioClipDescription2.OutputAudioClipDescriptionImpl).durationOnTimelineMicros
                                    val isDuplicateEnabled =
                                        clip.inPointMicros + durationMicros < maxEndMicros && !clip.asset.isMissing
                                    // Volume, speed and reverse all depend only on the asset being
                                    // present.
                                    val isVolumeEnabled = !clip.asset.isMissing
                                    val isSpeedEnabled = !clip.asset.isMissing
                                    val isEffectsEnabled = !clip.asset.isMissing
                                    val itemsStatus = ToolbarItemsStatus(
                                        isDuplicateEnabled = isDuplicateEnabled,
                                        isSpeedEnabled = isSpeedEnabled,
                                        isSplitEnabled = isSplitEnabled,
                                        isVolumeEnabled = isVolumeEnabled
                                    )
                                    val fadeSettings = createFadeSettings(clip.audioSettings, audioState.selectedToolbarItemType)
                                    val selectedToolbarItemType = audioState.selectedToolbarItemType
                                    // The model is stored on the view, and the same values are
                                    // then applied control by control on its binding below, rather
                                    // than through a render call.
                                    audioToolbar.renderedModel =
                                        AudioToolbarUIModel(speed, itemsStatus, fadeSettings, selectedToolbarItemType)

                                    // reverseToolbarItem is driven by isEffectsEnabled directly;
                                    // the status object built above carries no flag for it.
                                    with(audioToolbar.binding) {
                                        volumeComponent.render(fadeSettings)
                                        speedSliderComponent.currentValue = speed
                                        duplicateToolbarItem.isEnabled = itemsStatus.isDuplicateEnabled
                                        reverseToolbarItem.isEnabled = isEffectsEnabled
                                        speedToolbarItem.isEnabled = itemsStatus.isSpeedEnabled
                                        splitToolbarItem.isEnabled = itemsStatus.isSplitEnabled
                                        volumeToolbarItem.isEnabled = itemsStatus.isVolumeEnabled

                                        // Highlight selected buttons
                                        volumeToolbarItem.isSelected = selectedToolbarItemType == ClipProperty.VOLUME ||
                                            selectedToolbarItemType == ClipProperty.AUDIO_FADE
                                        // The volume panel shows for both VOLUME and AUDIO_FADE,
                                        // matching the highlight rule above. The speed slider
                                        // shows only for SPEED, so at most one of the two panels
                                        // is open.
                                        volumeComponent.setVisibleOrGone(
                                            selectedToolbarItemType == ClipProperty.VOLUME ||
                                                selectedToolbarItemType == ClipProperty.AUDIO_FADE
                                        )
                                        speedToolbarItem.isSelected = selectedToolbarItemType == ClipProperty.SPEED
                                        speedSliderComponent.setVisibleOrGone(selectedToolbarItemType == ClipProperty.SPEED)
                                    }
                                }
                            }
                            // Caches the presenter for later renders.
                            audioPresenter = presenter

                            binding.audioToolbarComponent.show()
                            binding.actionToolbarComponent.hide()
                            binding.photoToolbarComponent.hide()
                            binding.videoToolbarComponent.hide()
                            binding.voiceRecordToolbarComponent.hide()
                            binding.captionToolbarComponent.hide()
                            binding.transitionToolbarComponent.hide()
                            binding.overlayPhotoToolbarComponent.hide()
                            binding.overlayVideoToolbarComponent.hide()
                            binding.blankToolbarComponent.hide()
                        } else {
                            // Transitions are considered only when every earlier state is absent.
                            val transitionState = model.transitionToolbarManagerState
                            if (transitionState != null) {
                                var presenter = transitionPresenter
                                if (presenter == null) {
                                    val transitionToolbar = binding.transitionToolbarComponent
                                    // The transition presenter forwards the chosen transition with
                                    // its clip index, track edits, duration changes and done.
                                    presenter = TransitionToolbarHandlers(
                                        onTransitionSelected = { clipIndex, transition -> listener?.setAudioTrackEffect(clipIndex, transition) },
                                        onClipUpdated = { track, action -> listener?.addVideoClip(track, action) },
                                        onDurationUpdated = { listener?.onDurationChanged(it) },
                                        onDone = { listener?.onDismiss() }
                                    )
                                    presenter.toolbar = transitionToolbar
                                    transitionToolbar.setListener(TransitionToolbarPresenter(presenter))
                                }
                                if (presenter.selection != transitionState) {
                                    presenter.selection = transitionState
                                    val toolbar = presenter.toolbar
                                    if (toolbar != null) {
                                        // transitions is looked up at exitingClipIndex. The entry
                                        // may be null when no transition is set there, which the
                                        // code below handles.
                                        val transition =
                                            transitionState.trackDescription.transitions[transitionState.exitingClipIndex]
                                        // The largest allowed duration at that index is computed
                                        // on the track with its clips and transitions, passing 0L
                                        // as the second argument.
                                        val maxTransitionDuration = transitionState.trackDescription.withClipsAndTransitions()
                                            .maxTransitionDuration(transitionState.exitingClipIndex, 0L)
                                        // Below 250_000 µs no transition fits: the list is hidden
                                        // and the invalid-clips text shown. Example: 200_000 is
                                        // invalid and 250_000 is valid.
                                        val isValidDuration = maxTransitionDuration >= 250_000L
                                        val selectedTransition =
                                            transitionState.trackDescription.transitions[transitionState.exitingClipIndex]
                                        // One item per TransitionType in declaration order, with a
                                        // divider after the first. Types A, B and C give A,
                                        // divider, B, C. An item is selected when toTransition of
                                        // its type equals the current transition's type; with no
                                        // transition, an item is selected only if toTransition
                                        // returns null for it.
                                        val transitionListItems = buildList {
                                            TransitionType.values().forEachIndexed { position, type ->
                                                // A divider separates the first entry from the others.
                                                if (position == 1) {
                                                    add(TransitionListItem.DividerItem)
                                                }
                                                add(
                                                    TransitionListItem.TransitionItem(
                                                        type,
                                                        toTransition(type) == selectedTransition?.type
                                                    )
                                                )
                                            }
                                        }
                                        // With no transition, the current duration is 0 and the
                                        // remove action is hidden. The duration slider shares that
                                        // flag, so it appears only when a transition exists.
                                        val currentDuration =
                                            if (transition == null) 0f else transition.durationOnTimelineMicros.microsToSeconds()
                                        val maxDuration = maxTransitionDuration.microsToSeconds()
                                        val isRemoveVisible = transition != null
                                        val transitionModel = TransitionToolbarUiModel(
                                            transitionListItems,
                                            currentDuration,
                                            maxDuration,
                                            isValidDuration,
                                            isRemoveVisible
                                        )
                                        toolbar.renderedModel = transitionModel
                                        // The child views are updated directly from the model
                                        // values rather than through a render call on the toolbar.
                                        with(toolbar.views) {
                                            invalidClipsText.isVisible = !isValidDuration
                                            transitionList.isVisible = isValidDuration
                                            transitionDurationSliderComponent.isVisible = isRemoveVisible

                                            transitionList.transitionAdapter.submitList(transitionListItems)
                                            // The scroll target is the first selected item, or 0
                                            // when indexOfFirst finds none and returns -1. The
                                            // second argument passes whether the list is visible
                                            // after the flags set above.
                                            val selectedPosition = transitionListItems.indexOfFirst {
                                                it is TransitionListItem.TransitionItem && it.isSelected
                                            }
                                            transitionList.binding.recyclerView.scrollToPosition(
                                                selectedPosition.coerceAtLeast(0),
                                                transitionList.visibility == View.VISIBLE
                                            )

                                            // The slider's maxValue takes the computed maximum and
                                            // currentValue takes the transition's own duration,
                                            // both in seconds.
                                            transitionDurationSliderComponent.maxValue = transitionModel.maxDuration
                                            transitionDurationSliderComponent.currentValue = transitionModel.currentDuration
                                        }
                                    }
                                }
                                // Caches the presenter for later renders.
                                transitionPresenter = presenter

                                binding.transitionToolbarComponent.show()
                                binding.actionToolbarComponent.hide()
                                binding.photoToolbarComponent.hide()
                                binding.videoToolbarComponent.hide()
                                binding.voiceRecordToolbarComponent.hide()
                                binding.captionToolbarComponent.hide()
                                binding.audioToolbarComponent.hide()
                                binding.overlayPhotoToolbarComponent.hide()
                                binding.overlayVideoToolbarComponent.hide()
                                binding.blankToolbarComponent.hide()
                            } else {
                                // Overlay photos are considered only when every earlier state is
                                // absent.
                                val overlayPhotoState = model.overlayPhotoToolbarManagerState
                                if (overlayPhotoState != null) {
                                    var presenter = overlayPhotoPresenter
                                    if (presenter == null) {
                                        val overlayPhotoToolbar = binding.overlayPhotoToolbarComponent
                                        // The overlay photo presenter forwards overlay list edits,
                                        // timeline updates and filter, opacity, effect and mask
                                        // changes. The mask path persists the preference before
                                        // calling setPhotoMask.
                                        presenter = PhotoToolbarState(
                                            dispatcher = { overlays, action -> listener?.addStickers(overlays, action) },
                                            onClose = { listener?.onDismiss() },
                                            onRemoveItem = { listener?.onFontChanged(it) },
                                            onTimelineUpdate = { overlayId, time, action -> listener?.addMusicClip(overlayId, time, action) },
                                            onTextStyleChanged = { clip, filter -> listener?.setVideoFilter(clip, filter) },
                                            onOpacityChanged = { clip, volume, isFinal -> listener?.updateVideoVolume(clip, volume, isFinal) },
                                            onFilterChanged = { clip, type, value, isFinal -> listener?.setVideoEffect(clip, type, value, isFinal) },
                                            onStyleChanged = { photoClip, maskType ->
                                                persistPreference(photoClip.id, maskType)
                                                listener?.setPhotoMask(photoClip, maskType)
                                            },
                                            onDeleteItem = { listener?.onPhotoClipSelected(it) },
                                            onColorPicked = { listener?.onMusicSelected(it) }
                                        )
                                        presenter.toolbar = overlayPhotoToolbar
                                        overlayPhotoToolbar.setListener(OverlayPhotoToolbarPresenter(presenter))
                                    }
                                    // The view is redrawn only when the overlay photo state
                                    // changed by equality.
                                    if (presenter.state != overlayPhotoState) {
                                        presenter.state = overlayPhotoState
                                        val toolbar = presenter.toolbar
                                        if (toolbar != null) {
                                            val photoClip = overlayPhotoState.photoClip
                                            // The overlay photo must be an
                                            // OverlayVideoClipDescriptionImpl, or the cast throws.
                                            // A missing asset turns off filter, duration,
                                            // adjustment, mask and split but leaves move up and
                                            // move down alone.
                                            val isLocked =
                                                (photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).asset.isMissing
                                            val durationSeconds = photoClip.durationOnTimelineMicros.microsToSeconds()
                                            val isEnabled = !isLocked
                                            val isSplitEnabled = !isLocked &&
                                                overlayPhotoState.photoClip.clipContainsTrimmedTime(overlayPhotoState.playhead)
                                            // hasPrevious drives move down and hasNext drives move
                                            // up, computed from overlayList around
                                            // selectedClipIndex at the playhead.
                                            val hasPrevious = overlayPhotoState.overlayList.hasMatchingBefore(
                                                item = overlayPhotoState.selectedClipIndex,
                                                playhead = overlayPhotoState.playhead
                                            )
                                            val hasNext = overlayPhotoState.overlayList.hasMatchingAfter(
                                                item = overlayPhotoState.selectedClipIndex,
                                                playhead = overlayPhotoState.playhead
                                            )
                                            val itemsStatus = ToolbarItemsStatus(
                                                isFilterEnabled = isEnabled,
                                                isDurationEnabled = isEnabled,
                                                isAdjustmentEnabled = isEnabled,
                                                isMoveDownEnabled = hasPrevious,
                                                isMoveUpEnabled = hasNext,
                                                isSplitEnabled = isSplitEnabled,
                                                isMaskEnabled = isEnabled
                                            )
                                            val clipDescription =
                                                overlayPhotoState.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
                                            // Drawn through bindModel with duration, status,
                                            // filter, adjustments and mask; this toolbar gets no
                                            // background palette.
                                            toolbar.bindModel(
                                                OverlayPhotoToolbarUIModel(
                                                    currentDurationSeconds = durationSeconds,
                                                    itemsStatus = itemsStatus,
                                                    filterComponentUIModel = createFilterUiModel(clipDescription.filter),
                                                    adjustmentComponentUIModel = toAdjustmentsUiModel(clipDescription.adjustments),
                                                    maskComponentUIModel = toMaskUiModel(clipDescription.mask),
                                                    selectedToolbarItemType = overlayPhotoState.selectedToolbarItemType
                                                )
                                            )
                                        }
                                    }
                                    // Caches the presenter for later renders.
                                    overlayPhotoPresenter = presenter

                                    binding.overlayPhotoToolbarComponent.show()
                                    binding.videoToolbarComponent.hide()
                                    binding.voiceRecordToolbarComponent.hide()
                                    binding.captionToolbarComponent.hide()
                                    binding.actionToolbarComponent.hide()
                                    binding.photoToolbarComponent.hide()
                                    binding.audioToolbarComponent.hide()
                                    binding.transitionToolbarComponent.hide()
                                    binding.overlayVideoToolbarComponent.hide()
                                    binding.blankToolbarComponent.hide()
                                } else {
                                    val overlayVideoState = model.overlayVideoToolbarManagerState
                                    if (overlayVideoState != null) {
                                        // Overlay video and blank are handled by their own
                                        // methods, which receive this component's binding.
                                        renderOverlayVideoToolbar(binding, overlayVideoState)
                                    } else {
                                        val blankState = model.blankToolbarManagerState
                                        if (blankState != null) {
                                            renderBlankToolbar(binding, blankState)
                                        } else {
                                            // With every state null, only the action bar is shown
                                            // and no presenter is touched. The cached presenters
                                            // keep their last state, so if that same state returns
                                            // later it is shown again without a redraw.
                                            binding.actionToolbarComponent.show()
                                            binding.photoToolbarComponent.hide()
                                            binding.videoToolbarComponent.hide()
                                            binding.voiceRecordToolbarComponent.hide()
                                            binding.captionToolbarComponent.hide()
                                            binding.audioToolbarComponent.hide()
                                            binding.transitionToolbarComponent.hide()
                                            binding.overlayPhotoToolbarComponent.hide()
                                            binding.overlayVideoToolbarComponent.hide()
                                            binding.blankToolbarComponent.hide()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the blank-clip toolbar for state, creating its presenter on the first call and
     * redrawing only when the state differs from the last one. The presenter is wired to this
     * component's own binding, while visibility is switched on viewBinding, so callers pass this
     * component's binding, as renderModel does. renderedModel is not changed here.
     */
    fun renderBlankToolbar(viewBinding: EditorToolbarBinding, state: BlankToolbarManagerState) {
        var presenter = blankPresenter
        if (presenter == null) {
            val blankToolbar = binding.blankToolbarComponent
            // The blank presenter forwards trim, item, track selection, dismiss, text, cancel,
            // value and select events to the listener unchanged.
            presenter = BlankToolbarPresenter(
                onTrimChanged = { track, time, action -> listener?.insertVideoClip(track, time, action) },
                onItemClick = { track, action -> listener?.addVideoClip(track, action) },
                onTrackSelected = { blankClip, position -> listener?.onTransitionSelected(blankClip, position) },
                onDismiss = { listener?.onDismiss() },
                onTextChanged = { listener?.onTextChanged(it) },
                onCancel = { listener?.onUndo() },
                onValueChanged = { listener?.onTextStyleChanged(it) },
                onSelect = { listener?.onMusicSelected(it) }
            )
            presenter.toolbarComponent = blankToolbar
            blankToolbar.setListener(ClipToolbarListener(presenter))
        }

        // The state is stored before drawing, so an equal state arriving again skips everything up
        // to the visibility switch.
        if (presenter.state != state) {
            presenter.state = state
            val toolbar = presenter.toolbarComponent
            if (toolbar != null) {
                val blankClip = state.blankClip
                // The blank clip must be an OutputMainVideoClipDescriptionImpl. A missing asset
                // turns off background, duplicate, duration, split and color, while delete still
                // depends only on the clip count.
                val isLocked = (blankClip as OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl).asset.isMissing
                val durationSeconds = blankClip.durationOnTimelineMicros.microsToSeconds()
                val isEnabled = !isLocked
                val isDeleteEnabled = state.trackDescription.clips.size > 1
                val isReplaceEnabled = state.trackDescription.clips.size > 1
                val isSplitEnabled = !isLocked && state.blankClip.clipContainsTrimmedTime(state.playhead)
                val itemsStatus = ToolbarItemsStatus(
                    isBackgroundEnabled = isEnabled,
                    isDeleteEnabled = isDeleteEnabled,
                    isDuplicateEnabled = isEnabled,
                    isDurationEnabled = isEnabled,
                    isSplitEnabled = isSplitEnabled,
                    isColorEnabled = isEnabled
                )

                // Project colors first, then a divider, then the default color templates.
                val projectColors = state.projectPreferences.blankForegroundColors
                // The current color is read from a copy of the clip cast to
                // MainVideoClipDescription and may be null. In that case no template item is
                // marked selected, and no project color equals it.
                val selectedColor = (state.blankClip.copyWith() as MainVideoClipDescription).parseBackgroundColor()
                val primaryItems = presenter.visibleColors
                // Each saved project color becomes a color item, selected when it equals the
                // current color. The when has a branch only for Background.Solid.
                val projectColorItems = projectColors.map { background ->
                    when (background) {
                        is Background.Solid -> PaletteItem.ColorItemUIModel(background.color, background == selectedColor, true)
                    }
                }
                // A divider is added only when there is at least one project color. Example: saved
                // red and blue with blue current give red, blue (selected), divider, then the
                // template items; no saved colors give just the templates.
                val colorItems = projectColorItems.toMutableList<PaletteItem?>()
                if (colorItems.isNotEmpty()) {
                    colorItems.add(PaletteItem.DividerItem)
                }
                // Template items that are null stay null. The others are copied with isSelected
                // set when their color equals the current color.
                val templateItems = primaryItems.map { item ->
                    item?.copy(isSelected = selectedColor != null && item.color == selectedColor.color)
                }
                val foregroundPalette = PaletteComponentUIModel(colorItems + templateItems)

                // Each saved blank background color is wrapped as a solid clip background.
                // createBackgroundPalette then merges these with the clip's background and the
                // presenter's full color list.
                val backgroundColors = state.projectPreferences.blankBackgroundColors.map { color ->
                    ClipBackground.Solid(color)
                }
                val backgroundPalette = createBackgroundPalette(
                    backgroundColors,
                    state.blankClip.background,
                    presenter.allColors
                )

                val blankToolbarUIModel = BlankToolbarUIModel(
                    durationSeconds,
                    itemsStatus,
                    foregroundPalette,
                    backgroundPalette,
                    state.selectedToolbarItemType
                )
                // The model is stored on the view, and each control is then set directly on its
                // binding.
                toolbar.model = blankToolbarUIModel
                with(toolbar.binding) {
                    durationSliderComponent.currentValue = blankToolbarUIModel.currentDurationSeconds

                    // Items Status
                    val status = blankToolbarUIModel.itemsStatus
                    colorToolbarItem.isEnabled = status.isColorEnabled
                    backgroundToolbarItem.isEnabled = status.isBackgroundEnabled
                    deleteToolbarItem.isEnabled = status.isDeleteEnabled
                    duplicateToolbarItem.isEnabled = status.isDuplicateEnabled
                    durationToolbarItem.isEnabled = status.isDurationEnabled
                    splitToolbarItem.isEnabled = status.isSplitEnabled

                    val selectedToolbarItemType = blankToolbarUIModel.selectedToolbarItemType
                    // Highlight selected buttons
                    durationToolbarItem.isSelected = selectedToolbarItemType == ClipProperty.DURATION
                    // Each tool button is highlighted, and its panel shown, only when it matches
                    // the selected item, so the duration, color and background panels are never
                    // open together.
                    durationSliderComponent.setVisibleOrGone(selectedToolbarItemType == ClipProperty.DURATION)

                    colorToolbarItem.isSelected = selectedToolbarItemType == ClipProperty.COLOR
                    colorPalette.setVisibleOrGone(selectedToolbarItemType == ClipProperty.COLOR)

                    backgroundToolbarItem.isSelected = selectedToolbarItemType == ClipProperty.BACKGROUND
                    // this. picks the binding's palette view over the local backgroundPalette
                    // value built above.
                    this.backgroundPalette.setVisibleOrGone(selectedToolbarItemType == ClipProperty.BACKGROUND)

                    // Both palettes are bound on every redraw even when hidden, so their content
                    // is current whenever a panel opens.
                    colorPalette.bindModel(blankToolbarUIModel.foregroundPalette)
                    this.backgroundPalette.bindModel(blankToolbarUIModel.backgroundPalette)
                }
            }
        }
        // Caches the presenter for later calls.
        blankPresenter = presenter

        // Visibility is switched on viewBinding: this child is shown and every sibling, the action
        // bar included, is hidden.
        viewBinding.blankToolbarComponent.show()
        viewBinding.photoToolbarComponent.hide()
        viewBinding.actionToolbarComponent.hide()
        viewBinding.videoToolbarComponent.hide()
        viewBinding.voiceRecordToolbarComponent.hide()
        viewBinding.captionToolbarComponent.hide()
        viewBinding.audioToolbarComponent.hide()
        viewBinding.transitionToolbarComponent.hide()
        viewBinding.overlayPhotoToolbarComponent.hide()
        viewBinding.overlayVideoToolbarComponent.hide()
    }

    /**
     * Shows the overlay video toolbar for state, building its presenter on the first call and
     * redrawing only when the state differs from the one last drawn. As with the blank toolbar,
     * the presenter uses this component's own binding while visibility uses viewBinding, and
     * renderedModel is left unchanged.
     */
    fun renderOverlayVideoToolbar(viewBinding: EditorToolbarBinding, state: OverlayVideoToolbarManagerState) {
        var presenter = overlayVideoPresenter
        if (presenter == null) {
            val overlayVideoToolbar = binding.overlayVideoToolbarComponent
            // onClose and onDismiss both reach listener.onDismiss. The mask callback persists the
            // preference before calling setPhotoMask, and the other callbacks forward their
            // arguments unchanged.
            presenter = VideoToolbarState(
                dispatcher = { overlays, action -> listener?.addStickers(overlays, action) },
                onClose = { listener?.onDismiss() },
                // The extract item hands on its clip id through onSelectId, the replace item through onDeleteId.
                onSelectId = { listener?.onColorPicked(it) },
                onDeleteId = { listener?.onFontChanged(it) },
                onTimelineUpdate = { overlayId, time, action -> listener?.addMusicClip(overlayId, time, action) },
                onDismiss = { listener?.onDismiss() },
                onBackgroundChanged = { clip, fade -> listener?.setPhotoFade(clip, fade) },
                onTextStyleChanged = { clip, filter -> listener?.setVideoFilter(clip, filter) },
                onOpacityChanged = { clip, volume, isFinal -> listener?.updateVideoVolume(clip, volume, isFinal) },
                onFilterChanged = { clip, type, value, isFinal -> listener?.setVideoEffect(clip, type, value, isFinal) },
                onOutlineChanged = { videoClip, maskType ->
                    persistPreference(videoClip.id, maskType)
                    listener?.setPhotoMask(videoClip, maskType)
                },
                onDuplicateItem = { listener?.onPhotoClipSelected(it) },
                onTabPicked = { listener?.onMusicSelected(it) }
            )
            presenter.toolbar = overlayVideoToolbar
            overlayVideoToolbar.setListener(OverlayVideoToolbarPresenter(presenter))
        }

        if (presenter.state != state) {
            presenter.state = state
            val toolbar = presenter.toolbar
            if (toolbar != null) {
                val clip = state.videoClip
                // The overlay video must be an OverlayVideoClipDescriptionImpl, cast repeatedly
                // below. Speed is converted to Float, and split needs the playhead inside the
                // trimmed range with the asset present.
                val speed = (clip as VideoClipDescription.OverlayVideoClipDescriptionImpl).speed.toFloat()
                val isSplitEnabled = clip.clipContainsTrimmedTime(state.playhead) &&
                    !(state.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).asset.isMissing
                val hasPrevious = state.overlayList.hasMatchingBefore(
                    item = state.selectedClipIndex,
                    playhead = state.playhead
                )
                val hasNext = state.overlayList.hasMatchingAfter(
                    item = state.selectedClipIndex,
                    playhead = state.playhead
                )
                val clipDescription = state.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
                // A missing asset turns off filter, adjustments, speed, volume and mask. Move up
                // and move down follow only the overlay neighbours at the playhead.
                val isEnabled = !clipDescription.asset.isMissing
                val itemsStatus = ToolbarItemsStatus(
                    isFilterEnabled = isEnabled,
                    isAdjustmentEnabled = isEnabled,
                    isMoveDownEnabled = hasPrevious,
                    isMoveUpEnabled = hasNext,
                    isSpeedEnabled = isEnabled,
                    isSplitEnabled = isSplitEnabled,
                    isVolumeEnabled = isEnabled,
                    isMaskEnabled = isEnabled
                )
                val filterOptionsUIModel = createFilterUiModel(clipDescription.filter)
                val adjustmentComponentUIModel =
                    toAdjustmentsUiModel((state.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).adjustments)
                // The volume model is built from the clip's audio settings and the selected
                // toolbar item, in the same way as for the main video.
                val fadeSettingsUIModel = createFadeSettings(
                    (state.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).audioSettings,
                    state.selectedToolbarItemType
                )
                val selectedMask = toMaskUiModel((state.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).mask)
                toolbar.render(
                    OverlayVideoToolbarUiModel(
                        currentSpeed = speed,
                        itemsStatus = itemsStatus,
                        filterComponentUIModel = filterOptionsUIModel,
                        adjustmentComponentUIModel = adjustmentComponentUIModel,
                        volumeComponentUIModel = fadeSettingsUIModel,
                        maskComponentUIModel = selectedMask,
                        selectedToolbarItemType = state.selectedToolbarItemType
                    )
                )
            }
        }
        // Caches the presenter for later calls.
        overlayVideoPresenter = presenter

        viewBinding.overlayVideoToolbarComponent.show()
        viewBinding.videoToolbarComponent.hide()
        viewBinding.voiceRecordToolbarComponent.hide()
        viewBinding.captionToolbarComponent.hide()
        viewBinding.actionToolbarComponent.hide()
        viewBinding.photoToolbarComponent.hide()
        viewBinding.audioToolbarComponent.hide()
        viewBinding.transitionToolbarComponent.hide()
        viewBinding.overlayPhotoToolbarComponent.hide()
        viewBinding.blankToolbarComponent.hide()
    }

    /**
     * Same effect as assigning listener directly. It may be called at any time, because every
     * forwarding lambda reads listener only when it fires.
     */
    fun setListener(listener: EditorCallbacks) {
        this.listener = listener
    }
}
