/*
 * Runs the video editor screen. It builds four controllers (timeline, toolbar, preview player and
 * shortcut menu) whose callbacks forward user input to the EditorViewModel's delegates. It
 * attaches them to freshly created views in onViewCreated and gives them new state on every
 * render. handleAction turns one-off actions into navigation, snackbars or player calls. Each
 * request key it sends to another screen has a matching result listener registered in onCreate,
 * which unpacks the returned bundle and hands the data to a delegate. render switches between the
 * editor, loading, failed-load and permission layouts, and the lifecycle hooks close recording,
 * stop playback and control the keep-screen-on flag.
 */
package com.dormevan.splice.editor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dormevan.splice.databinding.FragmentMainEditorBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.dormevan.splice.mediaselection.SelectMediaOperation
import com.dormevan.splice.project.settings.SelectedSettings
import com.google.android.material.snackbar.Snackbar
import com.splice.video.editor.R
import app.ui.drawable.asAnimatedVectorDrawable
import navigation.navigateSafely
import extensions.toTimelineState
import extensions.addOnBackPressedCallback
import extensions.clearKeepScreenOn
import extensions.keepScreenOn
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.action2.MainEditorFragmentArgs
import app.editor.action2.MainEditorFragmentDirections
import app.editor.action2.EditorViewModel
import app.media2.MediaItem
import app.clip.TimelineItem
import app.clip.VideoClip
import app.editor.model.MediaFile
import app.editor.model.OverlayAssetInfo
import mvi.Permission
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import orientation.lockPortraitOrientation
import app.previewplayer.PreviewPlayerManagerState
import app.previewplayer.PreviewPlayerDelegate
import app.previewplayer.PreviewPlayerUiMapper
import app.util3.isRetryable as isRecording
import app.playback.OverlayController
import app.shortcut.state.ShortcutMenuManagerState
import app.editor.ui.TimelineView2 as ShortcutMenuView
import app.util3.CommonUtils.Companion.millisToMicros
import app.timeline.clips.AudioEnabledHandler
import app.timeline.clips.ClipBatchActionHandler
import app.timeline.clips.ClipMoveHandler
import app.timeline.clips.ClipSelectionHandler
import app.timeline.clips.ClipTimelineController
import app.timeline.clips.PlayheadSeekHandler
import app.timeline.clips.TimelineRefreshTask
import app.timeline.clips.TrackSelectionHandler
import app.timeline.clips.ViewportChangeHandler
import app.editor.action.durationMicros
import app.editor.toolbar.EditorToolbarAdapter
import app.editor.toolbar.EditorToolbarPresenter
import app.toolbar.EditorToolbarManagerState as EditorToolbarState
import app.ui.hide
import app.ui.show

/**
 * The layout passed to the base constructor is the one that `binding` wraps through
 * FragmentMainEditorBinding::bind, so every binding access depends on this layout's view ids.
 */
internal class MainEditorFragment : PermissionFragment<EditorState, EditorAction>(R.layout.fragment_main_editor) {
    /**
     * The colour is resolved again on each read through requireContext, so it can only be read
     * while the fragment is attached.
     */
    override val statusBarColor: Int
        get() = requireContext().getColor(R.color.background)

    /**
     * Koin builds the view model with the navigation argument projectId as its parameter. Both
     * this delegate and navArgs are lazy, so navArgs being declared on the next lines is fine: the
     * lambda reads it only when the view model is first used.
     */
    override val viewModel: EditorViewModel by viewModel { parametersOf(navArgs.projectId) }

    /**
     * The binding wraps the fragment's current view; render, handleAction and the loading-icon
     * helpers all go through it, so they need a created view.
     */
    private val binding by viewBinding(FragmentMainEditorBinding::bind)
    /**
     * projectId from these arguments is used twice: as the view model's Koin parameter and in the
     * AddMusic action the toolbar posts.
     */
    private val navArgs: MainEditorFragmentArgs by navArgs<MainEditorFragmentArgs>()

    /**
     * Lazy, so one controller lives as long as the fragment, while its timelineView is replaced in
     * each onViewCreated. Its edits and selections reach the view model tagged
     * ActionTrigger.DEFAULT, whereas the toolbar and shortcut menu controllers pass TOOLBAR and
     * SHORTCUT_MENU through the same two view-model methods.
     */
    private val timelineController by lazy {
        // The arguments are positional lambdas and member references, so they must keep the order
        // of the constructor's parameters; swapping two with the same shape still compiles but
        // wires the wrong event.
        ClipTimelineController(
            { timeline, seekTo, action -> viewModel.applyTimelineEdit(timeline, seekTo, action, ActionTrigger.DEFAULT) },
            { timeline, action -> viewModel.applyTimelineSelection(timeline, action, ActionTrigger.DEFAULT) },
            viewModel.timelineHandlerDelegate::seekTo,
            viewModel.timelineHandlerDelegate::updateSelection,
            viewModel.timelineHandlerDelegate::toggleShortcutMenu,
            viewModel.timelineHandlerDelegate::notifyAllClipsMuted,
            viewModel.timelineHandlerDelegate::updateZoom
        )
    }

    /**
     * The toolbar's events reach the presenter through EditorToolbarAdapter; each callback is the
     * delegate member that does that job.
     */
    private val toolbarController by lazy {
        // Positional like the timeline controller. onClipSplit is given at two positions, so both
        // of those toolbar events split a clip. A null preferences value is dropped before
        // updateProjectPreferences. The two mask callbacks ignore items that are not TimelineItem.
        // Posting ClearEffects makes handleAction open media selection under
        // request_key_add_media, and the AddMusic action carries navArgs.projectId on to the music
        // screen.
        EditorToolbarPresenter(
            { timeline, seekTo, action -> viewModel.applyTimelineEdit(timeline, seekTo, action, ActionTrigger.TOOLBAR) },
            { timeline, action -> viewModel.applyTimelineSelection(timeline, action, ActionTrigger.TOOLBAR) },
            viewModel.timelineHandlerDelegate::updateSelection,
            { preferences -> preferences?.let(viewModel.mainActionHandlerDelegate::updateProjectPreferences) },
            { viewModel.postAction(EditorAction.ClearEffects) },
            viewModel.voiceRecordingHandlerDelegate::openVoiceRecording,
            { viewModel.postAction(EditorAction.AddMusic(navArgs.projectId)) },
            viewModel.contentHandlerDelegate::addCaption,
            viewModel.contentHandlerDelegate::onUndo,
            { viewModel.contentHandlerDelegate.onActionInvoked(ActionTrigger.TOOLBAR) },
            viewModel.contentHandlerDelegate::onClipSplit,
            viewModel.contentHandlerDelegate::onDismissed,
            viewModel.contentHandlerDelegate::onClipDuplicated,
            viewModel.contentHandlerDelegate::onClipSplit,
            viewModel.contentHandlerDelegate::onSaveRequested,
            viewModel.contentHandlerDelegate::onTextEdited,
            viewModel.voiceRecordingHandlerDelegate::stopRecording,
            viewModel.contentHandlerDelegate::onTransitionApplied,
            viewModel.historyHandlerDelegate::loadHistoryAction,
            viewModel.contentHandlerDelegate::onEffectApplied,
            // The filter intensity sliders, like the adjustment ones, hand on their in-progress flag.
            { clip, intensity, inProgress -> viewModel.contentHandlerDelegate.onFilterIntensityChanged(clip, intensity, !inProgress) },
            viewModel.voiceRecordingHandlerDelegate::cancelRecording,
            viewModel.contentHandlerDelegate::onExportRequested,
            viewModel.voiceRecordingHandlerDelegate::startRecording,
            // The adjustment sliders hand on their in-progress flag; the delegate takes whether the value is final.
            { clip, adjustment, value, inProgress -> viewModel.contentHandlerDelegate.onColorAdjustmentChanged(clip, adjustment, value, !inProgress) },
            viewModel.contentHandlerDelegate::onFadeApplied,
            { item, maskType -> (item as? TimelineItem)?.let { viewModel.contentHandlerDelegate.onMaskApplied(it, maskType) } },
            { item -> (item as? TimelineItem)?.let(viewModel::onMaskInvertClicked) },
            viewModel.contentHandlerDelegate::onMainClipMoved,
            viewModel.contentHandlerDelegate::onAudioExtracted,
            viewModel.contentHandlerDelegate::onClipPropertySelected,
            viewModel.contentHandlerDelegate::onReorderClicked,
            viewModel.contentHandlerDelegate::onReverseClicked,
            viewModel.contentHandlerDelegate::onBlankAdded,
        )
    }

    /**
     * Lazy and kept for the fragment's lifetime. Its playerComponent is re-attached in each
     * onViewCreated and its managerState replaced in each render. seekTo and updateSelection are
     * the same delegate members the timeline controller receives, so seeks and selections from the
     * player and from the timeline go through the same view-model code.
     */
    private val previewController by lazy {
        PreviewPlayerUiMapper(
            // Paired by what each button and delegate method does (both names are scrambled): exit
            // closes, settings, redo, full screen, undo, export; then the player, the history list,
            // the canvas selection and a tap on an empty canvas (clears the selection).
            viewModel.mainActionHandlerDelegate::goBack,
            viewModel.mainActionHandlerDelegate::openSettings,
            viewModel.contentHandlerDelegate::onRedo,
            viewModel.mainActionHandlerDelegate::openFullScreenPreview,
            viewModel.contentHandlerDelegate::onUndo,
            viewModel.mainActionHandlerDelegate::navigateToExport,
            viewModel.timelineHandlerDelegate::setPlaying,
            viewModel.timelineHandlerDelegate::seekTo,
            viewModel.historyHandlerDelegate::loadHistoryAction,
            viewModel.timelineHandlerDelegate::updateSelection,
            viewModel.mainActionHandlerDelegate::redo,
            viewModel.contentHandlerDelegate::onTransformChanged,
            viewModel.contentHandlerDelegate::onCropChanged,
            viewModel.contentHandlerDelegate::onTransformCommitted,
            viewModel.mainActionHandlerDelegate::showError
        )
    }

    /**
     * The menu view is built in code in onViewCreated, so each new view gets a fresh instance.
     */
    private val shortcutMenuController by lazy {
        // The third callback closes the menu by calling toggleShortcutMenu with null. Edits and
        // selections carry the SHORTCUT_MENU trigger, and onActionInvoked gets that trigger as
        // well.
        OverlayController(
            { timeline, seekTo, action -> viewModel.applyTimelineEdit(timeline, seekTo, action, ActionTrigger.SHORTCUT_MENU) },
            { timeline, action -> viewModel.applyTimelineSelection(timeline, action, ActionTrigger.SHORTCUT_MENU) },
            { viewModel.timelineHandlerDelegate.toggleShortcutMenu(null) },
            { viewModel.contentHandlerDelegate.onActionInvoked(ActionTrigger.SHORTCUT_MENU) },
            viewModel.contentHandlerDelegate::onTextEdited
        )
    }

    /**
     * Listeners are registered once per fragment instance, before any view exists. A result set by
     * a destination while the editor is on the back stack is therefore delivered when the editor
     * is started again. Each listener's key is one that handleAction passes when it navigates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list is skipped. Otherwise every returned item is converted with toMediaAsset
        // and the whole list is imported in one call.
        setFragmentResultListener("request_key_add_media") { _, bundle ->
            bundle.getParcelableArrayList<MediaItem>("result_key_media")?.map { it.toMediaAsset() }?.let {
                viewModel.contentHandlerDelegate.onVideosImported(it)
            }
        }
        // Needs both the media and the asset id of the blank being replaced; if either is missing
        // the result is ignored.
        setFragmentResultListener("request_key_replace_blank") { _, bundle ->
            val mediaAsset = bundle.getParcelable<MediaItem>("result_key_media")
            val assetId = bundle.getString("result_key_asset_id")
            if (mediaAsset != null && assetId != null) {
                // The length comes from the media itself only for a video; it is converted from
                // milliseconds to the microseconds that onVideoReplaced takes.
                val duration =
                    if (mediaAsset is MediaItem.Video) {
                        mediaAsset.durationInMilliseconds.millisToMicros()
                    } else {
                        // Any other media gets a fixed 100000000 microseconds here, which differs
                        // from the 4000000 used when the main clip is replaced by an image.
                        100000000L
                    }
                viewModel.contentHandlerDelegate.onVideoReplaced(mediaAsset.toMediaAsset(), assetId, duration)
            }
        }
        // getAudio returns null when the path, name or audio type is missing, and then nothing is
        // added.
        setFragmentResultListener("request_key_add_music") { _, bundle ->
            bundle.getAudio()?.let { viewModel.contentHandlerDelegate.onAudioAdded(it) }
        }
        // Audio replacement needs both the parsed audio and the asset id of the clip it replaces.
        setFragmentResultListener("request_key_replace_audio") { _, bundle ->
            val assetId = bundle.getString("result_key_asset_id")
            val audio = bundle.getAudio()
            if (audio != null && assetId != null) viewModel.contentHandlerDelegate.onAudioReplaced(audio, assetId)
        }
        // Requested by the ReplaceMainClip action; it shares the media and asset-id keys with the
        // blank and overlay replacements.
        setFragmentResultListener("request_key_replace_main_clip") { _, bundle ->
            val mediaAsset = bundle.getParcelable<MediaItem>("result_key_media")
            val assetId = bundle.getString("result_key_asset_id")
            if (mediaAsset != null && assetId != null) {
                // This when has no else branch: an image gets a fixed 4000000 microseconds and a
                // video its own converted length. A new MediaItem subtype would have to be added
                // here before this compiles.
                val duration =
                    when (mediaAsset) {
                        is MediaItem.Image -> 4000000L
                        is MediaItem.Video -> mediaAsset.durationInMilliseconds.millisToMicros()
                    }
                viewModel.contentHandlerDelegate.onVideoReplaced(mediaAsset.toMediaAsset(), assetId, duration)
            }
        }
        // Unlike the other two replacements, no duration is computed or passed here.
        setFragmentResultListener("request_key_replace_overlay") { _, bundle ->
            val mediaAsset = bundle.getParcelable<MediaItem>("result_key_media")
            val assetId = bundle.getString("result_key_asset_id")
            if (mediaAsset != null && assetId != null) {
                viewModel.contentHandlerDelegate.onVideoSelected(mediaAsset.toMediaAsset(), assetId)
            }
        }
        // Settings are applied only when the parcelable is present, so backing out of the settings
        // screen without a result changes nothing.
        setFragmentResultListener("request_key_change_settings") { _, bundle ->
            val selectedSettings = bundle.getParcelable<SelectedSettings>("result_key_project_settings")
            if (selectedSettings != null) {
                viewModel.mainActionHandlerDelegate.applySettings(selectedSettings)
            }
        }
        // getInt returns 0 when the font-size key is absent, so a text without a size is still
        // added with size 0. A missing text skips the call.
        setFragmentResultListener("request_key_add_caption") { _, bundle ->
            val text = bundle.getString("result_key_text")
            val fontSize = bundle.getInt("result_key_font_size")
            text?.let { viewModel.contentHandlerDelegate.onCaptionAdded(text, fontSize) }
        }
        // Uses the same result keys as adding a caption; which listener fires depends on whether
        // handleAction opened the focus-mode editor for EditTextInFocusMode or for
        // CreateNewTextInFocusMode.
        setFragmentResultListener("request_key_change_caption_and_size") { _, bundle ->
            val text = bundle.getString("result_key_text")
            val fontSize = bundle.getInt("result_key_font_size")
            text?.let { viewModel.contentHandlerDelegate.onCaptionChanged(text, fontSize) }
        }
        // Each item becomes an OverlayAssetInfo: an image with a null duration, a video with its
        // length converted to microseconds. All overlays reach onOverlaysAdded together in one
        // list.
        setFragmentResultListener("request_key_add_overlay") { _, bundle ->
            bundle.getParcelableArrayList<MediaItem>("result_key_media")?.map {
                val mediaAsset = it.toMediaAsset()
                val microOverlayDuration: Long? =
                    when (it) {
                        is MediaItem.Image -> null
                        is MediaItem.Video -> it.durationInMilliseconds.millisToMicros()
                    }
                OverlayAssetInfo(mediaAsset, microOverlayDuration)
            }?.let { viewModel.contentHandlerDelegate.onOverlaysAdded(it) }
        }
        // Answers the GalnoLor action. The ordered id list and the selected id are both needed
        // before onClipsDeleted is called.
        setFragmentResultListener("request_key_reorder_clips") { _, bundle ->
            bundle
                .getStringArray("result_key_reorder_clips_id_array")
                ?.toList()
                ?.let {
                    val selectedClipId = bundle.getString("result_key_reorder_clips_selected_id")
                    if (selectedClipId != null) {
                        // The trigger is cast without a null check, so a bundle that holds the
                        // other two values must also carry a serialized ActionTrigger.
                        val actionTrigger = bundle.getSerializable("result_key_action_trigger") as ActionTrigger
                        viewModel.contentHandlerDelegate.onClipsDeleted(it, selectedClipId, actionTrigger)
                    }
                }
        }
        // The cancelled flag reads as false when absent, and it wins over any path.
        setFragmentResultListener("request_key_reverse_media") { _, bundle ->
            val isCancelled = bundle.getBoolean("result_key_reversed_media_cancelled")
            if (isCancelled) {
                viewModel.contentHandlerDelegate.onReverseCancelled()
            } else {
                // When not cancelled, a missing path means neither onReverseFinished nor
                // onReverseCancelled is called.
                val reversedMediaPath = bundle.getString("result_key_reversed_media_path")
                if (reversedMediaPath != null) {
                    viewModel.contentHandlerDelegate.onReverseFinished(reversedMediaPath)
                }
            }
        }
        // Both values read as zero when absent. The float zoom is widened to Double, and the
        // playhead is passed on as it comes.
        setFragmentResultListener("request_key_full_screen_preview") { _, bundle ->
            val playhead = bundle.getLong("result_key_playhead")
            val zoomLevel = bundle.getFloat("result_key_zoom_level")
            viewModel.timelineHandlerDelegate.setZoomAndPlayhead(playhead, zoomLevel.toDouble())
        }
    }

    /**
     * Leaving the screen clears keep-screen-on, closes the voice-recording delegate and stops
     * playback, so none of them carries on in the background.
     */
    override fun onPause() {
        super.onPause()
        clearKeepScreenOn()
        viewModel.voiceRecordingHandlerDelegate.close()
        viewModel.mainActionHandlerDelegate.stopPlayback()
    }

    /**
     * Runs before onResume on each return to the screen, so preferences are reloaded and playback
     * paused before setup runs again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.mainActionHandlerDelegate.reloadPreferencesAndPause()
    }

    /**
     * setup runs on every resume, not only the first one, so it runs again each time the editor
     * comes back from a destination it opened.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setup()
    }

    /**
     * The lint check is suppressed because the orientation is locked from code.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Locked again on each view creation, including after the editor returns from a
        // destination.
        lockPortraitOrientation(requireActivity())
        with(binding) {
            // A back press first goes to a running voice-over; only when it does not take it does
            // the editor navigate back.
            addOnBackPressedCallback {
                // A press reaches goBack only when handleBackPress returns false.
                if (!viewModel.voiceRecordingHandlerDelegate.handleBackPress()) viewModel.mainActionHandlerDelegate.goBack()
            }
            // Both permission layouts offer a back button that leaves the editor; their main
            // buttons retry the permission in two different ways.
            voiceOpenSettingsContainer.backButton.setOnClickListener { viewModel.mainActionHandlerDelegate.goBack() }
            voiceOpenSettingsContainer.openSettingsBody.setOnClickListener { viewModel.voiceRecordingHandlerDelegate.retryRecordingPermissionIfPermanentlyDenied() }
            voiceAllowPermissionContainer.backButton.setOnClickListener { viewModel.mainActionHandlerDelegate.goBack() }
            voiceAllowPermissionContainer.allowAccessPositiveCta.setOnClickListener { viewModel.voiceRecordingHandlerDelegate.retryRecordingPermission() }
            // Cancel and retry belong to the loading and failed-load layouts that render shows for
            // Idle and Loading.
            cancelButton.setOnClickListener { viewModel.mainActionHandlerDelegate.cancelLoading() }
            retryButton.setOnClickListener { viewModel.mainActionHandlerDelegate.retryLoading() }
            // A tap on the root layout that no child consumes calls redo, the same member the
            // preview mapper receives.
            root.setOnClickListener { viewModel.mainActionHandlerDelegate.redo() }
            // Controllers get their views once per view creation, and each view's events go to its
            // controller. They receive content later, in render.
            timelineController.timelineView = timelineView
            // All eight listeners wrap the same timelineController instance, so the state stored
            // on it in render is the one they work with.
            timelineView.onClipDescriptionsUpdatedListener = ClipBatchActionHandler(timelineController)
            timelineView.onClipDescriptionsUpdatedAndScrolledListener = ClipMoveHandler(timelineController)
            timelineView.onScrolledListener = PlayheadSeekHandler(timelineController)
            timelineView.onSelectionChangedListener = ViewportChangeHandler(timelineController)
            timelineView.onMuteAllButtonClicked = AudioEnabledHandler(timelineController)
            timelineView.onZoomedListener = ClipSelectionHandler(timelineController)
            timelineView.onSecondClickPerformed = TrackSelectionHandler(timelineController)
            // The first-layout task also takes the view itself, not only the controller.
            timelineView.onFirstLayout = TimelineRefreshTask(timelineController, timelineView)
            // The toolbar view is given to the presenter, and its events come back through the
            // adapter.
            toolbarController.toolbar = editorToolbarComponent
            editorToolbarComponent.setListener(EditorToolbarAdapter(toolbarController))
            // The player view is given to the mapper, and its events come back through the
            // delegate.
            previewController.playerComponent = previewPlayerComponent
            previewPlayerComponent.listener = PreviewPlayerDelegate(previewController)
            // Unlike the other three controllers, the menu gets a view built here from the context
            // rather than one from the binding.
            shortcutMenuController.host = ShortcutMenuView(requireContext())
        }
    }

    /**
     * Handles one-off actions. Every EditorAction case has a branch, and navigations go through
     * navigateSafely. Each request key passed here matches a result listener from onCreate, so
     * changing a key means changing both places.
     */
    override fun handleAction(action: EditorAction) {
        when (action) {
            is EditorAction.AddMusic -> {
                // The result comes back under request_key_add_music and is parsed by getAudio.
                val request = MainEditorFragmentDirections.actionToMusic("request_key_add_music", projectId = action.projectId)
                findNavController().navigateSafely(request)
            }
            EditorAction.ClearEffects -> {
                // Opens media selection to add media; the chosen items reach onVideosImported
                // through the request_key_add_media listener.
                val request =
                    MainEditorFragmentDirections.actionToSelectMediaFragment(
                        "request_key_add_media",
                        assetId = null,
                        operation = SelectMediaOperation.ADD_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            // Pops this fragment's entry, leaving the editor.
            EditorAction.ClearSelection -> findNavController().popBackStack()
            // Both stop the player: the playback delegate sends OpenTextEditor when it pauses a
            // playing editor, and the timeline sends ToggleSnapping when the selection changes.
            EditorAction.OpenTextEditor, EditorAction.ToggleSnapping -> {
                // Only stops playback; nothing else on screen changes here.
                viewModel.timelineHandlerDelegate.setPlaying(false)
            }
            is EditorAction.PlayInterval -> {
                // Moves the player view's playhead directly to the interval end, without going
                // through timelineHandlerDelegate.seekTo.
                binding.previewPlayerComponent.binding.player.setPlayhead(action.endPointMicros)
            }
            is EditorAction.NavigateToExport -> {
                // Export gets no request key, so nothing comes back from it to this fragment.
                findNavController().navigateSafely(MainEditorFragmentDirections.actionToExportProject(action.projectId))
            }
            is EditorAction.ChangeSettings -> {
                // The current settings go in, and the chosen ones return under
                // request_key_change_settings to applySettings.
                val request =
                    MainEditorFragmentDirections.actionToProjectSettings(
                        requestKey = "request_key_change_settings",
                        projectSettings = action.projectSettings
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.ReplaceMainClip -> {
                // Passes the main clip's asset id; the listener returns it together with the new
                // media and computes a duration.
                val request =
                    MainEditorFragmentDirections.actionToSelectMediaFragment(
                        "request_key_replace_main_clip",
                        action.assetId,
                        SelectMediaOperation.REPLACE_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.ReplaceAudio -> {
                // Passes both the clip to replace and the project id; the music screen's result
                // carries the asset id back.
                val request =
                    MainEditorFragmentDirections.actionToMusic(
                        requestKey = "request_key_replace_audio",
                        assetId = action.assetId,
                        projectId = action.projectId
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.ReplaceOverlay -> {
                // Same media screen and operation as the main-clip replacement, but the key routes
                // the result to onVideoSelected.
                val request =
                    MainEditorFragmentDirections.actionToSelectMediaFragment(
                        "request_key_replace_overlay",
                        action.assetId,
                        SelectMediaOperation.REPLACE_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            EditorAction.OpenMediaPicker -> {
                // Adds overlays, so no asset id is passed; the picked items come back as
                // OverlayAssetInfo values.
                val request =
                    MainEditorFragmentDirections.actionToSelectMediaFragment(
                        "request_key_add_overlay",
                        assetId = null,
                        operation = SelectMediaOperation.ADD_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.EditTextInFocusMode -> {
                // Navigation only happens once the canvas has been laid out
                val canvasWidth = binding.previewPlayerComponent.canvasWidth ?: return
                // If any of the three canvas measurements is null, handleAction returns and the
                // action is dropped; nothing here retries it later.
                val canvasHeight = binding.previewPlayerComponent.canvasHeight ?: return
                val canvasTopMargin = binding.previewPlayerComponent.canvasTopMargin ?: return
                // Sizes the focus-mode editor from the preview canvas and passes the current text
                // and size; the edit returns under request_key_change_caption_and_size.
                val request =
                    MainEditorFragmentDirections.actionToEditTextFocusModeFragment(
                        requestKey = "request_key_change_caption_and_size",
                        previewWidth = canvasWidth,
                        previewHeight = canvasHeight,
                        previewTopMargin = canvasTopMargin,
                        screenshotPath = action.previewScreenshotPath,
                        text = action.text,
                        fontSize = action.fontSize,
                        textPreferences = action.textPreferences
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.CreateNewTextInFocusMode -> {
                // Same canvas guard as editing: with no measurements, no new caption is started.
                val canvasWidth = binding.previewPlayerComponent.canvasWidth ?: return
                val canvasHeight = binding.previewPlayerComponent.canvasHeight ?: return
                val canvasTopMargin = binding.previewPlayerComponent.canvasTopMargin ?: return
                // A new caption starts with empty text and font size 10, and comes back under
                // request_key_add_caption to onCaptionAdded.
                val request =
                    MainEditorFragmentDirections.actionToEditTextFocusModeFragment(
                        "request_key_add_caption",
                        previewWidth = canvasWidth,
                        previewHeight = canvasHeight,
                        previewTopMargin = canvasTopMargin,
                        screenshotPath = action.previewScreenshotPath,
                        text = "",
                        fontSize = 10,
                        textPreferences = action.textPreferences
                    )
                findNavController().navigateSafely(request)
            }
            EditorAction.ShowTimelineHelp -> {
                // Shows an info dialog with the missing-assets strings; it passes no request key
                // and has no listener.
                val title = getString(R.string.missing_assets_warning_title)
                val message = getString(R.string.missing_assets_warning_message)
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToInfoDialog(
                        title = title,
                        message = message
                    )
                )
            }
            is EditorAction.GalnoLor -> {
                // The descriptions are copied into an array for the navigation argument; the
                // reordered ids come back under request_key_reorder_clips.
                val elements = action.reorderClipElementDescriptionList.toTypedArray()
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToGalnoLor(
                        requestKey = "request_key_reorder_clips",
                        reorderClipArray = elements,
                        selectedClipId = action.selectedClipId,
                        projectId = action.projectId,
                        actionTrigger = action.actionTrigger
                    )
                )
            }
            EditorAction.UndoEdit -> {
                // A short snackbar anchored to the preview player, shown with the clips-muted
                // string.
                Snackbar
                    .make(
                        binding.previewPlayerComponent,
                        R.string.mute_clips_muted,
                        Snackbar.LENGTH_SHORT
                    ).show()
            }
            EditorAction.RedoEdit -> {
                // Same snackbar with the clips-unmuted string.
                Snackbar
                    .make(
                        binding.previewPlayerComponent,
                        R.string.mute_clips_unmuted,
                        Snackbar.LENGTH_SHORT
                    ).show()
            }
            is EditorAction.ShowReverseMediaDialog -> {
                // Hands the media type and source path to the reverse dialog; cancel or the
                // reversed path returns under request_key_reverse_media.
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToReverseMedia(
                        "request_key_reverse_media",
                        action.mediaType,
                        action.sourcePath
                    )
                )
            }
            // The voice-over delegate sends CloseProject when back is pressed once while recording:
            // a second press within four seconds leaves the voice-over.
            EditorAction.CloseProject -> {
                Snackbar
                    .make(
                        binding.previewPlayerComponent,
                        R.string.voice_recording_exit_confirmation,
                        Snackbar.LENGTH_SHORT
                    ).show()
            }
            is EditorAction.ShowFullScreenPreview -> {
                // Passes the playhead and zoom level out; the listener applies the returned
                // playhead and zoom level through setZoomAndPlayhead.
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToFullScreenPreview(
                        requestKey = "request_key_full_screen_preview",
                        projectId = action.projectId,
                        playhead = action.playhead,
                        zoomLevel = action.zoomLevel,
                        isPlaying = action.isPlaying,
                        isHorizontal = action.isHorizontal
                    )
                )
            }
            is EditorAction.ReplaceBlank -> {
                // The clip id travels as the asset id, and the listener reads it back from
                // result_key_asset_id to know which blank to replace.
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToSelectMediaFragment(
                        "request_key_replace_blank",
                        action.clipId,
                        SelectMediaOperation.REPLACE_MEDIA
                    )
                )
            }
            // Splitting happens in the delegates; the screen has nothing to show for it.
            EditorAction.SplitClip -> Unit
        }
    }

    /**
     * Each state is handled in full. For the editor, each controller's state is stored first and
     * then turned into the UI model its view renders, so the listeners attached in onViewCreated
     * see the same state that was drawn.
     */
    override fun render(state: EditorState) {
        when (state) {
            is EditorState.MainEditor -> {
                // Hides every layout the other states can show, so any earlier state is cleared
                // before the editor group appears.
                stopLoadingAnimation()
                binding.errorIcon.hide()
                binding.infoMessage.hide()
                binding.retryButton.hide()
                binding.cancelButton.hide()
                binding.voiceOpenSettingsContainer.root.hide()
                binding.voiceAllowPermissionContainer.root.hide()
                binding.mainEditorGroup.show()

                // This timeline and its duration are shared by the toolbar and shortcut menu
                // states.
                val timeline = state.project.mediaItemSource.timeline
                val timelineState = state.toTimelineState()
                // The timeline state is stored on the controller and then passed to
                // buildTimelineState, so the view and the controller hold the same value.
                timelineController.timelineState = timelineState
                binding.timelineView.render(timelineController.buildTimelineState(timelineState))

                toolbarController.state =
                    EditorToolbarState(
                        timeline,
                        state.selection,
                        state.voiceRecordingState,
                        state.playhead,
                        state.fonts,
                        state.projectPreferences,
                        timeline.durationMicros,
                        state.selectedToolbarItemType
                    )
                // Reads back the state assigned just above to build the toolbar model.
                binding.editorToolbarComponent.renderModel(toolbarController.buildUiModel(toolbarController.state!!))

                val previewState =
                    PreviewPlayerManagerState(
                        state.project.textStyle,
                        state.project.mediaSource,
                        state.isPlaying,
                        state.playhead,
                        state.zoomLevel,
                        state.currentInteraction,
                        state.selection,
                        state.historyState,
                        state.timelineIssue,
                        state.voiceRecordingState,
                        state.selectedToolbarItemType
                    )
                // The same values kept on the mapper are rendered into the player component right
                // after.
                previewController.managerState = previewState
                binding.previewPlayerComponent.render(previewController.buildUiModel(previewState))

                // The menu only receives state here; its host view was created in onViewCreated.
                shortcutMenuController.bindState(
                    ShortcutMenuManagerState(
                        timeline,
                        state.selection,
                        state.playhead,
                        timeline.durationMicros,
                        state.shortcutAnchorPosition
                    )
                )

                // Checked on every render: the screen stays on only while playing or while the
                // recording check passes, and any other editor state clears the flag.
                if (state.isPlaying || state.voiceRecordingState.isRecording()) {
                    keepScreenOn()
                } else {
                    clearKeepScreenOn()
                }
            }
            // Loading is the failed-load state: the delegate sets it when loading the project fails.
            EditorState.Loading -> {
                // Shows the error icon, message, retry and cancel, and hides the editor and both
                // permission layouts.
                clearKeepScreenOn()
                stopLoadingAnimation()
                binding.errorIcon.show()
                binding.infoMessage.show()
                binding.retryButton.show()
                binding.cancelButton.show()
                binding.voiceOpenSettingsContainer.root.hide()
                binding.voiceAllowPermissionContainer.root.hide()
                binding.mainEditorGroup.hide()

                binding.infoMessage.text = getString(R.string.project_loading_error_message)
            }
            // Idle is set while the project loads.
            EditorState.Idle -> {
                // The loading icon animates, and cancel is the only button shown.
                startLoadingAnimation()
                binding.errorIcon.hide()
                binding.infoMessage.show()
                binding.retryButton.hide()
                binding.cancelButton.show()
                binding.voiceOpenSettingsContainer.root.hide()
                binding.voiceAllowPermissionContainer.root.hide()
                binding.mainEditorGroup.hide()

                binding.infoMessage.text =
                    getString(R.string.project_loading_info_message_media)
            }
            is EditorState.PermissionDenied -> {
                // Uses the same helper as onPermissionDenied, with the flag taken from the state.
                binding.showPermissionState(state.isPermanentlyDenied)
            }
            is EditorState.Closed -> Unit
        }
    }

    /**
     * Tells the delegate and updates the layout at once, without waiting for a render of
     * PermissionDenied.
     */
    override fun onPermissionDenied(permission: Permission, isPermanentlyDenied: Boolean) {
        viewModel.mainActionHandlerDelegate.showPermissionDenied(permission, isPermanentlyDenied)
        binding.showPermissionState(isPermanentlyDenied)
    }

    /**
     * The drawable is started if it is animated; the icon is shown either way.
     */
    private fun startLoadingAnimation() {
        binding.loadingIcon.apply {
            asAnimatedVectorDrawable()?.start()
            show()
        }
    }

    private fun stopLoadingAnimation() {
        val loadingIcon = binding.loadingIcon
        // The icon is only hidden and its animation stopped while the fragment is added.
        if (isAdded) {
            with(loadingIcon) {
                hide()
                asAnimatedVectorDrawable()?.stop()
            }
        }
    }

    /**
     * Hides every layout except the one permission container that matches the flag.
     */
    private fun FragmentMainEditorBinding.showPermissionState(isPermanentlyDenied: Boolean) {
        stopLoadingAnimation()
        errorIcon.hide()
        infoMessage.hide()
        retryButton.hide()
        cancelButton.hide()
        mainEditorGroup.hide()
        // Permanently denied shows the container whose body calls
        // retryRecordingPermissionIfPermanentlyDenied; otherwise the container whose button calls
        // retryRecordingPermission is shown.
        when (isPermanentlyDenied) {
            true -> {
                voiceAllowPermissionContainer.root.hide()
                voiceOpenSettingsContainer.root.show()
            }
            false -> {
                voiceAllowPermissionContainer.root.show()
                voiceOpenSettingsContainer.root.hide()
            }
        }
    }

    /**
     * Builds audio from the music-screen result, shared by the add-music and replace-audio
     * listeners.
     */
    private fun Bundle.getAudio(): MediaFile.Audio? {
        val path = getString("result_key_add_music_path") ?: return null
        val name = getString("result_key_add_music_name") ?: return null
        // The type is read untyped and safe-cast, so an absent value or a value of another type
        // returns null just like a missing path or name.
        val type = get("result_key_add_music_audio_type") as? MediaFile.AudioType ?: return null
        // Source and url are optional: a failed cast or an absent key leaves them null without
        // rejecting the audio.
        val source = get("result_key_add_music_audio_source") as? MediaFile.AudioSource
        val url = getString("result_key_add_music_url")
        return MediaFile.Audio(path = path, url = url, name = name, audioType = type, audioSource = source)
    }

    companion object
}
