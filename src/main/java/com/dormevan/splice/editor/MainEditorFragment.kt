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
import drawables.animatedVectorDrawable
import drawables.stopAnimation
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
import app.editor.model.MediaFile
import app.editor.model.OverlayAssetInfo
import mvi.Permission
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import orientation.lockPortraitOrientation
import previewplayer.PreviewPlayerState
import app.previewplayer.PreviewPlayerUiMapper
import recording.isRecording
import shortcutmenu.ShortcutMenuPresenter
import shortcutmenustate.ShortcutMenuState
import shortcutmenuview.ShortcutMenuView
import time.millisToMicros
import app.timeline.clips.ClipTimelineController
import app.editor.toolbar.EditorToolbarPresenter
import app.editor.toolbar.EditorToolbarState
import app.ui.hide
import app.ui.show

/**
 * Editor screen. Each child destination it opens gets a request key, and this fragment listens for
 * results under that same key in onCreate. Whole-screen state arrives through renderState; one-off
 * events arrive through handleAction.
 */
internal class MainEditorFragment : PermissionFragment<EditorState, EditorAction>(R.layout.fragment_main_editor) {
    override val statusBarColor: Int
        get() = requireContext().getColor(R.color.background)

    /**
     * The parameter lambda runs on first access to viewModel, after the constructor has set up the
     * navArgs delegate. That is why reading navArgs here works even though it is declared below.
     */
    override val viewModel: EditorViewModel by viewModel { parametersOf(navArgs.projectId) }

    private val binding by viewBinding(FragmentMainEditorBinding::bind)
    private val navArgs: MainEditorFragmentArgs by navArgs<MainEditorFragmentArgs>()

    /**
     * Context and view lifecycle owner are passed as lambdas so they are read at call time.
     * Reading viewLifecycleOwner throws while no view exists, so resolving it when the controller
     * is built could fail.
     */
    private val timelineController by lazy {
        ClipTimelineController(
            { requireContext() },
            { viewLifecycleOwner },
            viewModel::onClipDescriptionsUpdated,
            viewModel::onTimelineScrolled,
            viewModel::onSelectionChanged,
            viewModel::onTimelineZoomed,
            viewModel::onMuteAllClicked
        )
    }

    private val toolbarController by lazy {
        EditorToolbarPresenter(
            { requireContext() },
            { viewLifecycleOwner },
            viewModel::onToolbarItemClicked,
            viewModel::handleFilterUpdated,
            viewModel::handleFilterIntensityUpdated,
            viewModel::handleAdjustmentUpdate,
            viewModel::handleAudioFade,
            viewModel::handleBlankForegroundUpdated,
            viewModel::changeCaptionSelected,
            viewModel::handleVoiceoverRecordingStarted,
            viewModel::handleVoiceoverRecordManualStop,
            viewModel::handleVoiceoverRecordingCancelled,
            viewModel::handleMaskEdited,
            viewModel::handleMaskInvert,
            viewModel::handleMaskTypeChanged,
            viewModel::handleMaskTransformUpdated,
            { childFragmentManager },
            viewModel::handleSelectionUpdated,
            viewModel::handleToolbarTrigger,
            viewModel::flipAudio,
            viewModel::onReplaceBlank,
            viewModel::handleErrorOccurred,
            viewModel::handleProjectPreferencesUpdated,
            viewModel::onDeleteClicked,
            viewModel::onDuplicateClicked,
            viewModel::onSplitClicked,
            viewModel::onReplaceClicked,
            viewModel::onReverseClicked,
            viewModel::onVolumeChanged,
            viewModel::onSpeedChanged,
            viewModel::onCropClicked
        )
    }

    private val previewController by lazy {
        PreviewPlayerUiMapper(
            viewModel::updatePlayhead,
            viewModel::onPlayingChanged,
            viewModel::onUndoClicked,
            viewModel::onRedoClicked,
            viewModel::onExportClicked,
            viewModel::onEnlargeClicked,
            viewModel::onSettingsClicked,
            viewModel::onCloseClicked,
            viewModel::onHistoryActionClicked,
            viewModel::onAddMedia,
            viewModel::onAddCaptionClicked,
            viewModel::onCanvasTapped,
            viewModel::onCaptionTransformed,
            viewModel::onOverlayTransformed,
            viewModel::onPlaybackEnded
        )
    }

    /**
     * The binding is passed as a lambda for the same reason: it is only valid while the view
     * exists.
     */
    private val shortcutMenuController by lazy {
        ShortcutMenuPresenter(
            { requireContext() },
            { viewLifecycleOwner },
            { binding.previewPlayerComponent },
            viewModel::onShortcutMenuItemClicked,
            viewModel::onShortcutMenuDismissed
        )
    }

    /**
     * Listeners are registered in onCreate so they exist before any child destination returns. A
     * request key used in handleAction must match one registered here, or that result is never
     * received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("request_key_add_media") { _, bundle ->
            bundle.getParcelableArrayList<MediaItem>("result_key_media")?.map { it.toMediaAsset() }?.let {
                viewModel.addMedia(it)
            }
        }
        setFragmentResultListener("request_key_replace_blank") { _, bundle ->
            val mediaAsset = bundle.getParcelable<MediaItem>("result_key_media")
            val assetId = bundle.getString("result_key_asset_id")
            // Both the media and the asset id are required. If either is missing, the result is
            // dropped without notice.
            if (mediaAsset != null && assetId != null) {
                // A video uses its own length, converted from milliseconds to microseconds; for
                // example 1500 ms becomes 1,500,000. Any other media item falls into the else
                // branch and gets a fixed duration in the same unit.
                val duration =
                    if (mediaAsset is MediaItem.Video) {
                        millisToMicros(mediaAsset.durationInMilliseconds)
                    } else {
                        100000000L
                    }
                viewModel.replaceBlank(mediaAsset.toMediaAsset(), assetId, duration)
            }
        }
        setFragmentResultListener("request_key_add_music") { _, bundle ->
            bundle.getAudio()?.let { viewModel.addMusic(it) }
        }
        setFragmentResultListener("request_key_replace_audio") { _, bundle ->
            val assetId = bundle.getString("result_key_asset_id")
            val audio = bundle.getAudio()
            if (audio != null && assetId != null) viewModel.replaceAudio(audio, assetId)
        }
        setFragmentResultListener("request_key_replace_main_clip") { _, bundle ->
            val mediaAsset = bundle.getParcelable<MediaItem>("result_key_media")
            val assetId = bundle.getString("result_key_asset_id")
            if (mediaAsset != null && assetId != null) {
                // This when has no else, so it only compiles while MediaItem has exactly these
                // subtypes. The replace-blank listener instead sends every non-video item to its
                // fixed value.
                val duration =
                    when (mediaAsset) {
                        is MediaItem.Image -> 4000000L
                        is MediaItem.Video -> millisToMicros(mediaAsset.durationInMilliseconds)
                    }
                viewModel.replaceMainClip(mediaAsset.toMediaAsset(), assetId, duration)
            }
        }
        setFragmentResultListener("request_key_replace_overlay") { _, bundle ->
            val mediaAsset = bundle.getParcelable<MediaItem>("result_key_media")
            val assetId = bundle.getString("result_key_asset_id")
            if (mediaAsset != null && assetId != null) {
                viewModel.replaceOverlay(mediaAsset.toMediaAsset(), assetId)
            }
        }
        setFragmentResultListener("request_key_change_settings") { _, bundle ->
            val selectedSettings = bundle.getParcelable<SelectedSettings>("result_key_project_settings")
            if (selectedSettings != null) {
                viewModel.changeSettings(selectedSettings)
            }
        }
        setFragmentResultListener("request_key_add_caption") { _, bundle ->
            val text = bundle.getString("result_key_text")
            // getInt returns 0 when the key is absent, so a missing size is passed on as 0. Only
            // the text is required.
            val fontSize = bundle.getInt("result_key_font_size")
            text?.let { viewModel.addCaption(text, fontSize) }
        }
        setFragmentResultListener("request_key_change_caption_and_size") { _, bundle ->
            val text = bundle.getString("result_key_text")
            val fontSize = bundle.getInt("result_key_font_size")
            text?.let { viewModel.changeCaptionAndSize(text, fontSize) }
        }
        setFragmentResultListener("request_key_add_overlay") { _, bundle ->
            bundle.getParcelableArrayList<MediaItem>("result_key_media")?.map {
                val mediaAsset = it.toMediaAsset()
                // Images carry a null duration, which leaves the overlay length to the view model.
                // Videos carry their own length in microseconds.
                val microOverlayDuration: Long? =
                    when (it) {
                        is MediaItem.Image -> null
                        is MediaItem.Video -> millisToMicros(it.durationInMilliseconds)
                    }
                OverlayAssetInfo(mediaAsset, microOverlayDuration)
            }?.let { viewModel.addOverlays(it) }
        }
        setFragmentResultListener("request_key_reorder_clips") { _, bundle ->
            bundle
                .getStringArray("result_key_reorder_clips_id_array")
                ?.toList()
                ?.let {
                    // Both the id array and the selected id are needed. If either is missing, the
                    // reorder result is ignored.
                    val selectedClipId = bundle.getString("result_key_reorder_clips_selected_id")
                    if (selectedClipId != null) {
                        // The sender must include an ActionTrigger under this key. A missing
                        // value, or a value of another type, makes this cast throw.
                        val actionTrigger = bundle.getSerializable("result_key_action_trigger") as ActionTrigger
                        viewModel.galnoLor(it, selectedClipId, actionTrigger)
                    }
                }
        }
        setFragmentResultListener("request_key_reverse_media") { _, bundle ->
            val isCancelled = bundle.getBoolean("result_key_reversed_media_cancelled")
            // Cancellation wins: the path is only read when the flag is false. If the flag is
            // false and no path is present, nothing is reported.
            if (isCancelled) {
                viewModel.reverseMediaCancelled()
            } else {
                val reversedMediaPath = bundle.getString("result_key_reversed_media_path")
                if (reversedMediaPath != null) {
                    viewModel.reverseMediaFinished(reversedMediaPath)
                }
            }
        }
        setFragmentResultListener("request_key_full_screen_preview") { _, bundle ->
            val playhead = bundle.getLong("result_key_playhead")
            val zoomLevel = bundle.getFloat("result_key_zoom_level")
            viewModel.onFullScreenPreviewClosed(playhead, zoomLevel)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with setup in onResume: work released here is set up again when the fragment
        // resumes. Keep-screen-on is cleared so a paused editor does not hold the display awake.
        clearKeepScreenOn()
        viewModel.cleanup()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setup()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The editor layout assumes portrait. The lint suppression above is needed for this call.
        lockPortraitOrientation(requireActivity())
        with(binding) {
            addOnBackPressedCallback { viewModel.onBackPressed() }
            voiceOpenSettingsContainer.backButton.setOnClickListener { viewModel.onVoicePermissionBackClicked() }
            voiceOpenSettingsContainer.openSettingsBody.setOnClickListener { viewModel.onOpenSettingsClicked() }
            voiceAllowPermissionContainer.backButton.setOnClickListener { viewModel.onVoicePermissionBackClicked() }
            voiceAllowPermissionContainer.allowAccessPositiveCta.setOnClickListener { viewModel.onAllowAccessClicked() }
            cancelButton.setOnClickListener { viewModel.onCancelClicked() }
            retryButton.setOnClickListener { viewModel.onRetryClicked() }
            root.setOnClickListener { viewModel.onBackgroundClicked() }
            // Controllers are attached once per view creation. They receive content later, through
            // the render calls in renderState.
            timelineController.attach(timelineView)
            toolbarController.attach(editorToolbarComponent)
            previewController.attach(previewPlayerComponent)
            // The shortcut menu view is built in code rather than taken from the layout, so each
            // new view gets a fresh instance.
            shortcutMenuController.attach(ShortcutMenuView(requireContext()))
        }
    }

    override fun handleAction(action: EditorAction) {
        when (action) {
            is EditorAction.AddMusic -> {
                val request = MainEditorFragmentDirections.actionToMusic("request_key_add_music", projectId = action.projectId)
                findNavController().navigateSafely(request)
            }
            EditorAction.ClearEffects -> {
                val request =
                    MainEditorFragmentDirections.actionToSelectMedia(
                        "request_key_add_media",
                        selectMediaOperation = SelectMediaOperation.ADD_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            EditorAction.ClearSelection -> findNavController().popBackStack()
            is EditorAction.OpenTextEditor -> {
                val request = MainEditorFragmentDirections.actionToTextEditor(action.projectId)
                findNavController().navigateSafely(request)
            }
            EditorAction.ToggleSnapping -> {
                previewController.stopPlayback()
            }
            is EditorAction.PlayInterval -> {
                previewController.playInterval(action.endPointMicros)
            }
            is EditorAction.ChangeSettings -> {
                val request =
                    MainEditorFragmentDirections.actionToProjectSettings(
                        requestKey = "request_key_change_settings",
                        projectSettings = action.projectSettings
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.ReplaceMainClip -> {
                val request =
                    MainEditorFragmentDirections.actionToSelectMedia(
                        "request_key_replace_main_clip",
                        action.assetId,
                        SelectMediaOperation.REPLACE_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.ReplaceAudio -> {
                val request =
                    MainEditorFragmentDirections.actionToMusic(
                        requestKey = "request_key_replace_audio",
                        assetId = action.assetId,
                        projectId = action.projectId
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.ReplaceOverlay -> {
                val request =
                    MainEditorFragmentDirections.actionToSelectMedia(
                        "request_key_replace_overlay",
                        action.assetId,
                        SelectMediaOperation.REPLACE_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            EditorAction.OpenMediaPicker -> {
                val request =
                    MainEditorFragmentDirections.actionToSelectMedia(
                        "request_key_add_overlay",
                        selectMediaOperation = SelectMediaOperation.ADD_MEDIA
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.EditTextInFocusMode -> {
                // Navigation only happens once the canvas has been laid out
                val canvasWidth = binding.previewPlayerComponent.canvasWidth ?: return
                // Each canvas measurement can be null before layout. If any is null, the action is
                // dropped and not retried.
                val canvasHeight = binding.previewPlayerComponent.canvasHeight ?: return
                val canvasTopMargin = binding.previewPlayerComponent.canvasTopMargin ?: return
                val request =
                    MainEditorFragmentDirections.actionToEditTextFocusMode(
                        requestKey = "request_key_change_caption_and_size",
                        canvasWidth = canvasWidth,
                        canvasHeight = canvasHeight,
                        canvasTopMargin = canvasTopMargin,
                        placeholderText = action.previewScreenshotPath,
                        initText = action.text,
                        fontSize = action.fontSize,
                        textPreferences = action.textPreferences
                    )
                findNavController().navigateSafely(request)
            }
            is EditorAction.CreateNewTextInFocusMode -> {
                // Same layout precondition as the edit case. A new caption starts empty with font
                // size 10 and reports back under the add-caption key, not the change key.
                val canvasWidth = binding.previewPlayerComponent.canvasWidth ?: return
                val canvasHeight = binding.previewPlayerComponent.canvasHeight ?: return
                val canvasTopMargin = binding.previewPlayerComponent.canvasTopMargin ?: return
                val request =
                    MainEditorFragmentDirections.actionToEditTextFocusMode(
                        "request_key_add_caption",
                        canvasWidth = canvasWidth,
                        canvasHeight = canvasHeight,
                        canvasTopMargin = canvasTopMargin,
                        placeholderText = action.previewScreenshotPath,
                        initText = "",
                        fontSize = 10,
                        textPreferences = action.textPreferences
                    )
                findNavController().navigateSafely(request)
            }
            EditorAction.ShowTimelineHelp -> {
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
                // The navigation argument takes an array, so the list is copied into one.
                val elements = action.reorderClipElementDescriptionList.toTypedArray()
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToGalnoLor(
                        requestKey = "request_key_reorder_clips",
                        reorderClipElements = elements,
                        selectedClipId = action.selectedClipId,
                        projectId = action.projectId,
                        actionTrigger = action.actionTrigger
                    )
                )
            }
            EditorAction.UndoEdit -> {
                Snackbar
                    .make(
                        binding.previewPlayerComponent,
                        R.string.mute_clips_muted,
                        Snackbar.LENGTH_SHORT
                    ).show()
            }
            EditorAction.RedoEdit -> {
                Snackbar
                    .make(
                        binding.previewPlayerComponent,
                        R.string.mute_clips_unmuted,
                        Snackbar.LENGTH_SHORT
                    ).show()
            }
            is EditorAction.ShowReverseMediaDialog -> {
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToReverseMedia(
                        "request_key_reverse_media",
                        action.mediaType,
                        action.sourcePath
                    )
                )
            }
            EditorAction.CloseProject -> {
                requestRecordAudioPermission()
            }
            EditorAction.ShowVoiceRecordingExitConfirmation -> {
                Snackbar
                    .make(
                        binding.previewPlayerComponent,
                        R.string.voice_recording_exit_confirmation,
                        Snackbar.LENGTH_SHORT
                    ).show()
            }
            is EditorAction.ShowFullScreenPreview -> {
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToFullScreenPreview(
                        requestKey = "request_key_full_screen_preview",
                        projectId = action.projectId,
                        playhead = action.playhead,
                        zoomLevel = action.zoomLevel,
                        autoPlay = action.isPlaying,
                        horizontal = action.isHorizontal
                    )
                )
            }
            is EditorAction.ReplaceBlank -> {
                findNavController().navigateSafely(
                    MainEditorFragmentDirections.actionToSelectMedia(
                        "request_key_replace_blank",
                        action.clipId,
                        SelectMediaOperation.REPLACE_MEDIA
                    )
                )
            }
            is EditorAction.ToggleMute -> {
                toolbarController.performSelectedItemClick()
            }
        }
    }

    /**
     * The Loading, Error and MainEditor branches toggle each view they list explicitly and do not
     * rely on the previous state. Closed renders nothing.
     */
    override fun renderState(state: EditorState) {
        when (state) {
            is EditorState.MainEditor -> {
                stopLoadingAnimation()
                binding.errorIcon.hide()
                binding.infoMessage.hide()
                binding.retryButton.hide()
                binding.cancelButton.hide()
                binding.voiceOpenSettingsContainer.root.hide()
                binding.voiceAllowPermissionContainer.root.hide()
                binding.mainEditorGroup.show()

                // The timeline, toolbar, preview and shortcut menu each get their own state built
                // from the same EditorState. A field missing from one of these constructors never
                // reaches that controller.
                timelineController.render(state.toTimelineState())

                toolbarController.render(
                    EditorToolbarState(
                        state.project.composition.timeline,
                        state.selection,
                        state.recordState,
                        state.playhead,
                        state.fonts,
                        state.canvas,
                        state.project.settings.aspectRatio,
                        state.isPremium
                    )
                )

                previewController.render(
                    PreviewPlayerState(
                        state.project.settings,
                        state.project.id,
                        state.isPlaying,
                        state.playhead,
                        state.isMuted,
                        state.timelineZoom,
                        state.selection,
                        state.transformState,
                        state.previewSize,
                        state.recordState,
                        state.isPremium
                    )
                )

                shortcutMenuController.render(
                    ShortcutMenuState(
                        state.project.composition.timeline,
                        state.selection,
                        state.playhead,
                        state.project.settings.aspectRatio,
                        state.shortcutMenu
                    )
                )

                // Recomputed on every MainEditor render: the screen stays on only while playing or
                // recording. It is also cleared on Error and in onPause.
                if (state.isPlaying || isRecording(state.recordState)) {
                    keepScreenOn()
                } else {
                    clearKeepScreenOn()
                }
            }
            is EditorState.Error -> {
                clearKeepScreenOn()
                stopLoadingAnimation()
                binding.errorIcon.show()
                binding.infoMessage.show()
                binding.retryButton.show()
                binding.cancelButton.show()
                binding.mainEditorGroup.hide()

                // Error and Loading share infoMessage; each branch sets its own text.
                binding.infoMessage.text = getString(R.string.project_loading_error_message)
            }
            is EditorState.Loading -> {
                startLoadingAnimation()
                binding.errorIcon.hide()
                binding.infoMessage.show()
                binding.retryButton.hide()
                binding.cancelButton.show()
                binding.mainEditorGroup.hide()

                binding.infoMessage.text =
                    getString(R.string.project_loading_info_message_media)
            }
            is EditorState.PermissionDenied -> {
                // Uses the same helper as onPermissionDenied, so both paths produce the same
                // screen.
                binding.showPermissionState(state.isPermanentlyDenied)
            }
            is EditorState.Closed -> Unit
        }
    }

    override fun onPermissionDenied(permission: Permission, isPermanentlyDenied: Boolean) {
        // The view model is told first, then the screen is switched directly without waiting for a
        // new state.
        viewModel.permissionDenied(permission, isPermanentlyDenied)
        binding.showPermissionState(isPermanentlyDenied)
    }

    private fun startLoadingAnimation() {
        binding.loadingIcon.apply {
            // If the drawable is not animated this yields null, and the icon is shown without
            // animation.
            animatedVectorDrawable()?.start()
            show()
        }
    }

    private fun stopLoadingAnimation() {
        val loadingIcon = binding.loadingIcon
        // The icon is only touched while the fragment is added.
        if (isAdded) {
            with(loadingIcon) {
                hide()
                animatedVectorDrawable()?.stopAnimation()
            }
        }
    }

    /**
     * Hides every other part of the screen, then shows exactly one of the two permission
     * containers.
     */
    private fun FragmentMainEditorBinding.showPermissionState(isPermanentlyDenied: Boolean) {
        stopLoadingAnimation()
        errorIcon.hide()
        infoMessage.hide()
        retryButton.hide()
        cancelButton.hide()
        mainEditorGroup.hide()
        // A permanent denial shows the open-settings screen, because the system will not prompt
        // again. Otherwise the allow-access prompt is shown.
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
     * Shared by the add-music and replace-audio results. Path, name and type are required, and any
     * of them missing yields null. Source and url are optional and may be null in the returned
     * audio.
     */
    private fun Bundle.getAudio(): MediaFile.Audio? {
        val path = getString("result_key_add_music_path") ?: return null
        val name = getString("result_key_add_music_name") ?: return null
        // The as? cast turns a value of the wrong type into null, which rejects the whole result.
        val type = get("result_key_add_music_audio_type") as? MediaFile.AudioType ?: return null
        val source = get("result_key_add_music_audio_source") as? MediaFile.AudioSource
        val url = getString("result_key_add_music_url")
        return MediaFile.Audio(pathInStorage = path, url = url, name = name, type = type, source = source)
    }

    companion object
}
