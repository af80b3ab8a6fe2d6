package app.edit

import analytics2.AnalyticsEvent
import analytics2.ClipType
import analytics2.EventLogger
import android.net.Uri
import app.clip.AudioClipDescription
import app.clip.AudioClipDescription2
import app.clip.CaptionDescription
import app.clip.MainClipUpdater
import app.clip.MainVideoClipDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.OverlayClip
import app.clip.OverlayClipUpdater
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.clip.VideoTransitionDescription
import app.domain.repository.ProjectCreator
import app.domain.repository.ProjectLoader
import app.domain.repository.ProjectSaver
import app.domain.repository.TimelineFactory
import app.editor.action.EditAction
import app.editor.action.durationMicros
import app.editor.action.EditAction.EditCategory
import app.editor.action.InputAction
import app.editor.action2.Clip
import app.editor.action2.ClipProperty
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.action2.applyProjectResult
import app.editor.action2.toOverlayTarget
import app.editor.action2.validateTimelineIfEditing
import app.editor.action2.withPendingAction
import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Editable2
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.Framing
import app.editor.model.Mask
import app.editor.model.MaskType
import app.editor.model.MediaFile
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.OverlayAssetInfo
import app.editor.model.ScreenCoordinate
import app.editor.model.Transition
import app.editor.model.Volume
import app.project.findElementById
import app.resolution.ResolutionUtils
import app.timeline.TimelineUtils.copyTracks
import app.timeline.ResultLogging
import base.functional.Either
import com.dormevan.splice.editor.ActionTrigger
import kotlinx.coroutines.launch
import media.api.MediaInfoReader
import mvi.CompositeViewModelPlugin

/**
 * Delegate applying the content edits of the project editor. Each edit rebuilds the project
 * description into an [InputAction] that [draftProject] applies and records in the history; undo
 * and redo load the project as it was after a history action. Edits that are not final are
 * recorded silently and keep the current selection.
 *
 * @property projectId The ID of the project being edited.
 * @property localMediaLoader Reads the duration of added media.
 * @property draftProject Applies an edit to the loaded project.
 * @property projectLifecycle The playback delegate, paused before each edit.
 * @property draftRepository Loads the project as it was after a history action.
 * @property retrieveProjects Validates the timeline after each edit.
 * @property retrieveProjectLabelUseCase Saves the project.
 * @property exportSettingsUseCases The logger for events and errors.
 */
class ContentHandlerDelegateImpl(
    private val projectId: String,
    private val localMediaLoader: MediaInfoReader,
    private val draftProject: ProjectCreator,
    private val projectLifecycle: PlaybackContract,
    private val draftRepository: ProjectLoader,
    private val retrieveProjects: TimelineFactory,
    private val retrieveProjectLabelUseCase: ProjectSaver,
    private val exportSettingsUseCases: EventLogger,
) : CompositeViewModelPlugin<EditorState, EditorAction>(listOf(projectLifecycle)),
    EditorActionListener {

    /**
     * The filter intensity slider's value (the toolbars of video, photo and overlay clips reach it
     * here): the intensity, 0 to 1, of the clip's filter; a clip without a filter keeps none.
     */
    override fun onFilterIntensityChanged(clip: TimelineItem, intensity: Float, isFinal: Boolean) {
        val timeline = (state as? EditorState.MainEditor)?.project?.mediaItemSource?.timeline ?: return
        val description = (timeline.videoTrack.clips + timeline.overlays).firstOrNull { it.id == clip.id } as? VideoClipDescription
        val filter = (description?.filter as? Effect.LutEffect)?.copy(intensity = intensity) ?: return
        applyClipUpdate(clip.id, EditAction.FilterIntensityChanged(EditCategory.Filter, filter), isFinal) { it.with(filter = filter) }
    }

    /**
     * Inserts the video as a new main clip after the clip [clipId] (at the end when there is no
     * such clip), then moves the playhead to [positionMs].
     */
    override fun onVideoAdded(video: MediaFile.Media, clipId: String, positionMs: Long) {
        scope.launch {
            val durationMicros = readDurationMicros(video) ?: return@launch
            applyEdit { editor ->
                { context ->
                    val description = editor.project.mediaItemSource
                    val videoTrack = description.timeline.videoTrack
                    val mainClips: MainClipUpdater = context
                    val clips = videoTrack.clips.toMutableList()
                    val index = clips.indexOfFirst { it.id == clipId }
                    clips.add(if (index == -1) clips.size else index + 1, mainClips.create(asset = video, assetDurationMicros = durationMicros))
                    InputAction(
                        projectDescription = description.copy(timeline = description.timeline.copy(videoTrack = videoTrack.copy(clips = clips))),
                        actionDescription = EditAction.VideoDirect,
                    )
                }
            }
            projectLifecycle.seekTo(positionMs * 1000L)
        }
    }

    override fun onClipDeleted(clipId: String) {
        deleteClips(listOf(clipId))
    }

    override fun onImageReplaced(image: MediaFile.Media, clipId: String) {
        applyEdit { editor -> ApplyAssetEdit(editor.project.mediaItemSource, EditAction.PhotoChanged, clipId, image) }
    }

    override fun onUndo() {
        exportSettingsUseCases.log(AnalyticsEvent.EditHistoryUndo(projectID = projectId))
        loadHistoryAction(-1)
    }

    override fun onRedo() {
        exportSettingsUseCases.log(AnalyticsEvent.EditHistoryRedo(projectID = projectId))
        loadHistoryAction(1)
    }

    override fun onImageAdded(image: MediaFile.Media) {
        addOverlays(listOf(OverlayAssetInfo(image, null)), EditAction.OverlayPhotoDirect)
    }

    /**
     * Appends the videos to the main track, in list order.
     */
    override fun onVideosImported(videos: List<MediaFile.Media>) {
        appendToMainTrack(videos, EditAction.VideoDirect)
    }

    /** Appends a clip of each asset to the main track, in list order, as one edit. */
    private fun appendToMainTrack(assets: List<MediaFile.Media>, action: EditAction) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                val videoTrack = description.timeline.videoTrack
                val mainClips: MainClipUpdater = context
                InputAction(
                    projectDescription = description.copy(
                        timeline = description.timeline.copy(
                            videoTrack = videoTrack.copy(clips = videoTrack.clips + assets.map { mainClips.create(asset = it) })
                        )
                    ),
                    actionDescription = action,
                )
            }
        }
    }

    /**
     * Appends a black blank clip in the project's aspect ratio; its colour is then changed from the
     * blank toolbar.
     */
    override fun onBlankAdded() {
        val editor = state as? EditorState.MainEditor ?: return
        scope.launch {
            val ratio = editor.project.mediaItemSource.settings.ratio
            val blank = org.koin.core.context.GlobalContext.get().get<media.api.ClipThumbnailLoader>()
                .getAssetForColor(android.graphics.Color.BLACK, ratio) as? Either.Success ?: return@launch
            appendToMainTrack(listOf(blank.value), EditAction.BlankDirect)
        }
    }

    override fun onMainClipMoved(clip: OutputMainVideoClipDescription, targetIndex: Int) {
        onItemMoved(clip.id, targetIndex)
    }

    /**
     * The copy of a main clip goes right after it; the copy of an overlay goes on top of the
     * overlays.
     */
    override fun onClipDuplicated(clipId: String) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                val timeline = description.timeline
                val clips = timeline.videoTrack.clips.toMutableList()
                val index = clips.indexOfFirst { it.id == clipId }
                if (index != -1) {
                    clips.add(index + 1, context.duplicate(clips[index]))
                }
                val overlay = timeline.overlays.firstOrNull { it.id == clipId } as? OverlayVideoClipDescription
                val overlays = if (overlay == null) timeline.overlays else timeline.overlays + context.duplicate(overlay)
                InputAction(
                    projectDescription = description.copy(
                        timeline = timeline.copy(videoTrack = timeline.videoTrack.copy(clips = clips), overlays = overlays)
                    ),
                    actionDescription = if (index != -1) EditAction.VideoInstant else EditAction.OverlayVideoDirect,
                )
            }
        }
    }

    override fun onOverlaysAdded(overlays: List<OverlayAssetInfo>) {
        addOverlays(overlays, EditAction.OverlayVideoDirect)
    }

    /**
     * Puts the media in place of the clip [clipId], [durationMicros] long as its caller gives it
     * (a video's whole length, a photo's chosen length).
     */
    override fun onVideoReplaced(video: MediaFile.Media, clipId: String, durationMicros: Long) {
        applyEdit { editor -> InsertClipEdit(editor.project.mediaItemSource, EditAction.VideoFlat, clipId, video, durationMicros) }
    }

    override fun onVideoSelected(video: MediaFile.Media, clipId: String) {
        applyEdit { editor -> ApplyAssetEdit(editor.project.mediaItemSource, EditAction.VideoFlat, clipId, video) }
    }

    /**
     * Moves, scales and rotates the selected clip. The position is a move on screen, taken
     * relative to the video size.
     */
    override fun onTransformCommitted(position: ScreenCoordinate, scale: Float, rotation: Float, action: EditAction) {
        val editor = state as? EditorState.MainEditor ?: return
        val clipId = editor.selection?.id ?: return
        val videoSize = editor.project.mediaItemSource.settings.let { ResolutionUtils.videoSizeFor(it.resolution, it.ratio) }
        applyClipUpdate(clipId, action, action !is EditAction.SilentUpdate) {
            val framing = it.cropMode ?: Framing.FreehandFraming()
            it.with(
                cropMode = Framing.FreehandFraming(
                    position = NormalizedScreenCoordinate(
                        framing.position.x + position.x / videoSize.width,
                        framing.position.y + position.y / videoSize.height,
                    ),
                    scaleFactor = (framing.scaleFactor * scale).coerceIn(0.2f, 8f),
                    rotation = framing.rotation + rotation,
                )
            )
        }
    }

    override fun onExportRequested() {
        projectLifecycle.pausePlayback()
        sendAction(EditorAction.NavigateToExport(projectId))
    }

    /**
     * Puts the main track in the order of [clipIds], as the reorder sheet returns it; ids the
     * track does not hold are skipped, and the selection stays on [selectedClipId].
     */
    override fun onClipsDeleted(clipIds: List<String>, selectedClipId: String, trigger: ActionTrigger) {
        applyDescription(EditAction.VideoPlain, keepSelection = true) { description ->
            val videoTrack = description.timeline.videoTrack
            val clips = clipIds.mapNotNull { id -> videoTrack.clips.firstOrNull { it.id == id } }
            description.copy(timeline = description.timeline.copy(videoTrack = videoTrack.copy(clips = clips)))
        }
    }

    /**
     * Adds the music on a track of its own, from the playhead to the end of the timeline.
     */
    override fun onAudioAdded(audio: MediaFile.Audio) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                InputAction.addAudioClip(context, description, audio, editor.playhead, description.timeline.durationMicros)
            }
        }
    }

    /**
     * Puts [audio] in place of the audio clip [clipId], keeping that clip's trim points.
     */
    override fun onAudioReplaced(audio: MediaFile.Audio, clipId: String) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                // The edit takes the clip's output description, which its engine clip gives.
                val clip = description.timeline.audioTracks.flatMap { it.clips }
                    .firstOrNull { it.id == clipId }
                    .let { (it as? AudioClipDescription.InputAudioClipDescriptionImpl)?.clip?.outputDescription as? AudioClipDescription2 }
                InputAction.replaceAsset(
                    context, description, EditAction.MusicFlat, clip, audio, clip?.trimInPointMicros, clip?.trimOutPointMicros
                )
            }
        }
    }

    /**
     * Opens focus mode on a new caption over a still of the preview at the playhead, in the
     * latest text style.
     */
    override fun addCaption() {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            sendAction(EditorAction.CreateNewTextInFocusMode(playheadStill(editor), editor.projectPreferences.latestTextPreferences))
        }
    }

    override fun onReverseClicked() {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            val selectedId = editor.selection?.id ?: return@ifEditorLoaded
            val clip = editor.project.mediaItemSource.timeline.videoTrack.clips.firstOrNull { it.id == selectedId } ?: return@ifEditorLoaded
            sendAction(EditorAction.ShowReverseMediaDialog(com.dormevan.splice.domain.media.ReverseMediaType.VIDEO, clip.asset.path))
        }
    }

    override fun onReorderClicked() {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            val selectedId = editor.selection?.id ?: return@ifEditorLoaded
            val track = (editor.project.mediaItemSource.timeline as? app.clip.TimelineDescription2.InputTimelineDescriptionImpl)
                ?.timeline?.getVideoClips()?.getVideoTimeline() ?: return@ifEditorLoaded
            val elements = track.clips.map {
                com.dormevan.splice.galnolor.GalnoLorElementDescription(it.id, it.transform.isMissing, it.transform.path, it.keyframes, it.sourceInMicros)
            }
            sendAction(EditorAction.GalnoLor(elements, selectedId, projectId, ActionTrigger.TOOLBAR))
        }
    }

    /**
     * Adds a caption at the playhead in the latest text style, four seconds long; the first font
     * stands in when no font was picked yet.
     */
    override fun onCaptionAdded(text: String, fontSize: Int) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                val textPreferences = editor.projectPreferences.latestTextPreferences
                val caption = context.createCaption(
                    text = text,
                    inPointMicros = editor.playhead,
                    durationOnTimelineMicros = 4000000L,
                    fontPath = textPreferences.fontAssetPath ?: editor.fonts.first().assetPath,
                    fontColor = textPreferences.captionColor,
                    fontSize = fontSize,
                    position = null,
                    rotation = 0f,
                    backgroundColor = textPreferences.backgroundColor,
                    scale = 1f,
                    mask = null,
                )
                InputAction(
                    projectDescription = description.copy(
                        timeline = description.timeline.copy(overlays = description.timeline.overlays + caption)
                    ),
                    actionDescription = EditAction.CaptionDirect,
                )
            }
        }
    }

    /**
     * Sets the text and font size of the selected caption.
     */
    override fun onCaptionChanged(text: String, fontSize: Int) {
        val selectedId = (state as? EditorState.MainEditor)?.selection?.id ?: return
        applyDescription(EditAction.CaptionAdjusted, keepSelection = true) { description ->
            description.copy(
                timeline = description.timeline.copy(
                    overlays = description.timeline.overlays.map {
                        if (it.id == selectedId && it is CaptionDescription.InputCaptionDescriptionImpl) {
                            it.copy(text = text, fontSize = fontSize)
                        } else {
                            it
                        }
                    }
                )
            )
        }
    }

    /**
     * Plays the selected clip from [reversedFilePath] backwards, or forwards again when it was
     * reversed. The trimmed range is mirrored over the media's length, since the media plays the
     * other way.
     */
    override fun onReverseFinished(reversedFilePath: String) {
        val selectedId = (state as? EditorState.MainEditor)?.selection?.id ?: return
        // A main clip's length and trims are read as the engine has them, as onAudioExtracted reads
        // them; an overlay's description holds its own.
        val engineClip = ((state as? EditorState.MainEditor)?.project?.mediaItemSource?.timeline as? app.clip.TimelineDescription2.InputTimelineDescriptionImpl)
            ?.timeline?.getVideoClips()?.getVideoTimeline()?.clips?.firstOrNull { it.id == selectedId }
        applyClipUpdate(selectedId, EditAction.VideoPlain, true) {
            val asset = if (it.asset.isReversed) {
                it.asset.copy(isReversed = false)
            } else {
                it.asset.copy(isReversed = true, reversedFilePath = reversedFilePath)
            }
            val length = engineClip?.assetDurationMicros ?: (it as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl).assetDurationMicros!!
            val trimIn = engineClip?.trimInPointMicros ?: it.trimInPointMicros ?: 0L
            val trimOut = engineClip?.trimOutPointMicros ?: it.trimOutPointMicros ?: length
            it.copy(
                asset, length - trimOut, length - trimIn, it.speed, it.audioSettings, it.cropMode,
                it.isHorizontallyFlipped, it.isVerticallyFlipped, it.filter, it.mask, it.adjustments,
            )
        }
    }

    /**
     * A cancelled reversal leaves the clip as it was; only the event is logged.
     */
    override fun onReverseCancelled() {
        val editor = state as? EditorState.MainEditor ?: return
        val selection = editor.selection ?: return
        val element = selection.id?.let { editor.project.mediaItemSource.timeline.findElementById(it) }
        exportSettingsUseCases.log(AnalyticsEvent.EditElementReverseCancelled(projectId, selection.toOverlayTarget(element)))
    }

    override fun onActionInvoked(trigger: ActionTrigger) {
        projectLifecycle.pausePlayback()
        sendAction(EditorAction.OpenMediaPicker)
    }

    override fun onClipPropertySelected(property: ClipProperty) {
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            setViewModelState(editor.copy(selectedToolbarItemType = property))
        }
    }

    override fun onClipSplit(clipId: String) {
        projectLifecycle.pausePlayback()
        // The replace item of a clip toolbar: the media picker for that kind of clip.
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            val timeline = editor.project.mediaItemSource.timeline
            sendAction(when {
                timeline.overlays.any { it.id == clipId } -> EditorAction.ReplaceOverlay(clipId)
                timeline.audioTracks.any { track -> track.clips.any { it.id == clipId } } -> EditorAction.ReplaceAudio(clipId, projectId)
                timeline.videoTrack.clips.any { it.id == clipId && it.type == app.editor.model.MediaType.BLANK } -> EditorAction.ReplaceBlank(clipId)
                else -> EditorAction.ReplaceMainClip(clipId)
            })
        }
    }

    override fun onTimelineItemSelected(item: TimelineItem) {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            val isOverlay = editor.project.mediaItemSource.timeline.overlays.any { it.id == item.id }
            val clip = when {
                item is AudioClipDescription2 -> Clip.AudioClip(item.id)
                item is VideoTransitionDescription -> Clip.VideoClipTransition(item.id)
                isOverlay -> Clip.OverlayVideoClip(item.id)
                else -> Clip.VideoClip(item.id)
            }
            setViewModelState(editor.withPendingAction(clip))
        }
    }

    /** Opens the focus-mode text editor on the caption [clipId], with a still of the playhead behind it. */
    override fun onTextEdited(clipId: String) {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            val caption = editor.project.mediaItemSource.timeline.overlays.firstOrNull { it.id == clipId } as? CaptionDescription ?: return@ifEditorLoaded
            sendAction(EditorAction.EditTextInFocusMode(caption.text, caption.fontSize, playheadStill(editor), editor.projectPreferences.latestTextPreferences))
        }
    }

    /** The frame at the playhead, stored for the text editor's background; its key is the path. */
    private fun playheadStill(editor: EditorState.MainEditor): String {
        val description = editor.project.mediaItemSource
        val koin = org.koin.core.context.GlobalContext.get()
        val still = koin.get<app.media4.ThumbnailProvider>().loadThumbnail(description.settings, description.timeline, editor.playhead)
        return app.storage.BitmapSaver(koin.get()).keyOf(still)
    }

    override fun onPlay() {
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            setViewModelState(editor.copy(isPlaying = true))
        }
    }

    override fun onMaskApplied(item: TimelineItem, maskType: MaskType) {
        applyClipUpdate(item.id, EditAction.MaskTypeChanged(EditCategory.Mask, maskType), true) { clip ->
            clip.with(mask = (clip.mask ?: Mask.DEFAULT).copy(type = maskType))
        }
    }

    /**
     * Turns the mask of the clip [item] inside out, or back; a clip without a mask keeps none.
     */
    override fun invertMask(item: TimelineItem) {
        val editor = state as? EditorState.MainEditor ?: return
        val timeline = editor.project.mediaItemSource.timeline
        val clip = (timeline.videoTrack.clips + timeline.overlays).firstOrNull { it.id == item.id } as? VideoClipDescription
        val mask = clip?.mask ?: return
        val selection = editor.selection ?: return
        exportSettingsUseCases.log(AnalyticsEvent.EditElementMaskInverted(projectId, selection.toOverlayTarget(item), mask.type))
        applyClipUpdate(item.id, EditAction.MaskEdited(EditCategory.Mask), true) { it.with(mask = mask.copy(invert = !mask.invert)) }
    }

    /**
     * Moves the main clip [clipId] to [index] of the main track.
     */
    override fun onItemMoved(clipId: String, index: Int) {
        applyDescription(EditAction.VideoPlain) { description ->
            val videoTrack = description.timeline.videoTrack
            val clips = videoTrack.clips.toMutableList()
            val clip = clips.firstOrNull { it.id == clipId } ?: return@applyDescription description
            clips.remove(clip)
            clips.add(index.coerceIn(0, clips.size), clip)
            description.copy(timeline = description.timeline.copy(videoTrack = videoTrack.copy(clips = clips)))
        }
    }

    override fun onEffectApplied(item: TimelineItem, effect: Effect) {
        val action = when (effect) {
            is Effect.LutEffect -> EditAction.FilterApplied(EditCategory.Filter, effect)
            Effect.NoEffect -> EditAction.FilterRemoved(EditCategory.Filter)
        }
        applyClipUpdate(item.id, action, true) { it.with(filter = effect) }
    }

    /**
     * Moves and scales the mask of the selected clip.
     */
    override fun onTransformChanged(position: ScreenCoordinate, scale: Float, rotation: Float, isFinal: Boolean) {
        updateSelectedMask(EditAction.MaskTransformed(EditCategory.Mask), isFinal) { clip, mask, videoSize, size ->
            val framing = clip.cropMode
            InputAction.transformShapeLayer(
                mask, videoSize, framing?.scaleFactor ?: 1f, framing?.rotation ?: 0f, position, scale, rotation, size
            )
        }
    }

    /**
     * A missing transition is created with a length of half a second; an existing one keeps its
     * length. No transition ("none" in the list) removes it.
     */
    override fun onTransitionApplied(index: Int, transition: Transition?) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                val videoTrack = description.timeline.videoTrack
                val transitions = videoTrack.transitions.toMutableMap()
                if (transition == null) {
                    transitions.remove(index)
                } else {
                    transitions[index] = context.createTransitionDescription(
                        transitions[index]?.durationOnTimelineMicros ?: 500000L,
                        transition,
                    )
                }
                InputAction(
                    projectDescription = description.copy(
                        timeline = description.timeline.copy(videoTrack = videoTrack.copy(transitions = transitions))
                    ),
                    actionDescription = EditAction.TransitionApplied(transition),
                )
            }
        }
    }

    override fun onPause() {
        projectLifecycle.pausePlayback()
    }

    override fun onDismissed() {
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            setViewModelState(editor.copy(selectedToolbarItemType = null, currentInteraction = null))
        }
    }

    override fun onBackPressed() {
        projectLifecycle.pausePlayback()
        sendAction(EditorAction.CloseProject)
    }

    override fun onOverlayDeleted(clipId: String) {
        deleteClips(listOf(clipId))
    }

    override fun onAudioDeleted(clipId: String) {
        deleteClips(listOf(clipId))
    }

    /**
     * The video toolbars' Extract item: the main or overlay clip [clipId] is muted and its sound,
     * over the same span, goes on an audio track of its own as an extracted-audio clip.
     */
    override fun onAudioExtracted(clipId: String) {
        val timeline = (state as? EditorState.MainEditor)?.project?.mediaItemSource?.timeline
        // An overlay's description holds its place and trims; a main clip's are read as the engine
        // has them, as the reorder sheet reads them.
        val overlay = timeline?.overlays?.firstOrNull { it.id == clipId } as? OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl
        val clip = if (overlay != null) null else (timeline as? app.clip.TimelineDescription2.InputTimelineDescriptionImpl)
            ?.timeline?.getVideoClips()?.getVideoTimeline()?.clips?.firstOrNull { it.id == clipId } ?: return
        val asset = overlay?.asset ?: clip!!.asset
        val audioSettings = overlay?.audioSettings ?: clip?.audioSettings ?: AudioSettings()
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                val timeline = description.timeline
                val audio = MediaFile.Audio(asset.path, name = asset.name, audioType = MediaFile.AudioType.EXTRACTED)
                val audioClip = if (overlay != null) context.create(
                    audio, overlay.assetDurationMicros, overlay.inPointMicros, overlay.trimInPointMicros, overlay.trimOutPointMicros,
                    overlay.speed, audioSettings.copy(volume = Volume()),
                ) else context.create(
                    audio, clip!!.assetDurationMicros, clip.inPointMicros, clip.trimInPointMicros, clip.trimOutPointMicros,
                    clip.speed, audioSettings.copy(volume = Volume()),
                )
                val muted = audioSettings.copy(isMuted = true)
                val audioTracks = timeline.audioTracks.copyTracks() + context.createAudioTrack(listOf(audioClip))
                InputAction(
                    projectDescription = description.copy(
                        timeline = if (overlay != null) timeline.copy(
                            overlays = timeline.overlays.map { if (it.id == clipId) (it as VideoClipDescription).with(audioSettings = muted) as OverlayClip else it },
                            audioTracks = audioTracks,
                        ) else timeline.copy(
                            videoTrack = timeline.videoTrack.copy(clips = timeline.videoTrack.clips.map {
                                if (it.id == clipId) it.with(audioSettings = muted) as MainVideoClipDescription else it
                            }),
                            audioTracks = audioTracks,
                        )
                    ),
                    actionDescription = EditAction.ExtractedAudioDirect,
                )
            }
        }
        exportSettingsUseCases.log(AnalyticsEvent.EditElementAudioExtracted(projectId, if (overlay != null) ClipType.VideoOverlayClip else ClipType.VideoClip))
    }

    /**
     * Reshapes the mask of the selected clip from its four corner handles.
     */
    override fun onCropChanged(
        topLeft: ScreenCoordinate,
        topRight: ScreenCoordinate,
        bottomRight: ScreenCoordinate,
        bottomLeft: ScreenCoordinate,
        isFinal: Boolean,
    ) {
        updateSelectedMask(EditAction.MaskEdited(EditCategory.Mask), isFinal) { clip, mask, videoSize, size ->
            val framing = clip.cropMode
            InputAction.updateShapeStyle(
                mask, videoSize, framing?.scaleFactor ?: 1f, framing?.rotation ?: 0f,
                topLeft, topRight, bottomRight, bottomLeft, size
            )
        }
    }

    /**
     * A zero value removes the adjustment, so no adjustment and zero are the same state.
     */
    override fun onColorAdjustmentChanged(clip: TimelineItem, adjustment: ColorAdjustment, value: Float, isFinal: Boolean) {
        applyClipUpdate(clip.id, EditAction.AdjustmentApplied(EditCategory.Video, adjustment, value), isFinal) {
            val adjustments = it.adjustments.toMutableMap()
            if (value == 0f) adjustments.remove(adjustment) else adjustments[adjustment] = value
            it.with(adjustments = adjustments)
        }
    }

    override fun onFadeApplied(clip: TimelineItem, fadeType: FadeType) {
        applyClipUpdate(clip.id, EditAction.AudioFadeSelected(EditCategory.Fade, fadeType, true), true) {
            it.with(audioSettings = InputAction.applyMirrorMode(it.audioSettings ?: AudioSettings(), fadeType))
        }
    }

    override fun onSeekTo(position: Int) {
        projectLifecycle.seekTo(position.toLong())
    }

    override fun onSaveRequested() {
        scope.launch {
            val result = retrieveProjectLabelUseCase.saveProject(projectId)
            ifEditorLoaded(exportSettingsUseCases) { editor ->
                setViewModelState(editor.applyProjectResult(result, true))
            }
        }
    }

    /**
     * Moves the overlay [clipId] to [layer] of the overlay stack.
     */
    override fun onLayerChanged(clipId: String, layer: Int) {
        applyDescription(EditAction.OverlayVideoLayout) { description ->
            val overlays = description.timeline.overlays.toMutableList()
            val overlay = overlays.firstOrNull { it.id == clipId } ?: return@applyDescription description
            overlays.remove(overlay)
            overlays.add(layer.coerceIn(0, overlays.size), overlay)
            description.copy(timeline = description.timeline.copy(overlays = overlays))
        }
    }

    /**
     * Pauses playback, builds the edit from the current editor and commits the validated result.
     */
    private fun applyEdit(keepSelection: Boolean = false, edit: (EditorState.MainEditor) -> (Editable2) -> InputAction) {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            setViewModelState(
                editor.applyProjectResult(draftProject.createProject(edit(editor)), keepSelection)
                    .validateTimelineIfEditing(retrieveProjects)
            )
        }
    }

    private fun applyDescription(action: EditAction, keepSelection: Boolean = false, update: (ProjectDescription) -> ProjectDescription) {
        applyEdit(keepSelection) { editor ->
            { InputAction(projectDescription = update(editor.project.mediaItemSource), actionDescription = action) }
        }
    }

    /**
     * Updates the main or overlay video clip [clipId]. A change that is not final is recorded as
     * a silent update (once, when the action is already one) and keeps the selection.
     */
    private fun applyClipUpdate(clipId: String, action: EditAction, isFinal: Boolean, update: (VideoClipDescription) -> VideoClipDescription) {
        val recorded = if (isFinal || action is EditAction.SilentUpdate) action else EditAction.SilentUpdate(action)
        applyDescription(recorded, !isFinal) { description ->
            val timeline = description.timeline
            description.copy(
                timeline = timeline.copy(
                    videoTrack = timeline.videoTrack.copy(
                        clips = timeline.videoTrack.clips.map { if (it.id == clipId) update(it) as MainVideoClipDescription else it }
                    ),
                    overlays = timeline.overlays.map {
                        if (it.id == clipId && it is VideoClipDescription) update(it) as OverlayClip else it
                    },
                )
            )
        }
    }

    /**
     * Reshapes the mask of the selected clip; nothing happens without a masked clip selected or
     * when its media size is unknown.
     */
    private fun updateSelectedMask(
        action: EditAction,
        isFinal: Boolean,
        reshape: (VideoClipDescription, Mask, app.editor.model.VideoSize, app.media5.MediaAssetSize) -> Mask,
    ) {
        val editor = state as? EditorState.MainEditor ?: return
        val clipId = editor.selection?.id ?: return
        val description = editor.project.mediaItemSource
        val timeline = description.timeline
        val clip = (timeline.videoTrack.clips + timeline.overlays.filterIsInstance<VideoClipDescription>())
            .firstOrNull { it.id == clipId } ?: return
        val mask = clip.mask ?: return
        val size = clip.asset.size ?: return
        val videoSize = ResolutionUtils.videoSizeFor(description.settings.resolution, description.settings.ratio)
        val newMask = reshape(clip, mask, videoSize, size)
        applyClipUpdate(clipId, action, isFinal) { it.with(mask = newMask) }
    }

    private fun deleteClips(clipIds: List<String>) {
        val timeline = (state as? EditorState.MainEditor)?.project?.mediaItemSource?.timeline ?: return
        val action = when {
            timeline.videoTrack.clips.any { it.id in clipIds } -> EditAction.VideoRemoved
            timeline.overlays.any { it.id in clipIds } -> EditAction.OverlayVideoRemoved
            else -> EditAction.MusicRemoved
        }
        applyDescription(action) { description ->
            val current = description.timeline
            description.copy(
                timeline = current.copy(
                    videoTrack = current.videoTrack.copy(clips = current.videoTrack.clips.filter { it.id !in clipIds }),
                    overlays = current.overlays.filter { it.id !in clipIds },
                    audioTracks = current.audioTracks.map { track -> track.withClips(track.clips.filter { it.id !in clipIds }) },
                )
            )
        }
    }

    /**
     * New overlays start at the playhead and follow one another; media of unknown length takes
     * 4 seconds.
     */
    private fun addOverlays(mediaList: List<OverlayAssetInfo>, action: EditAction) {
        applyEdit { editor ->
            { context ->
                val description = editor.project.mediaItemSource
                val overlayClips: OverlayClipUpdater = context
                var startMicros = editor.playhead
                val overlays = mediaList.map {
                    val overlay = overlayClips.create(asset = it.asset, assetDurationMicros = it.durationMicros, inPointMicros = startMicros)
                    startMicros += it.durationMicros ?: 4000000L
                    overlay
                }
                InputAction(
                    projectDescription = description.copy(
                        timeline = description.timeline.copy(overlays = description.timeline.overlays + overlays)
                    ),
                    actionDescription = action,
                )
            }
        }
    }

    /**
     * Steps through the history from the last applied action, as the history delegate does.
     */
    private fun loadHistoryAction(step: Int) {
        projectLifecycle.pausePlayback()
        ifEditorLoaded(exportSettingsUseCases) { editor ->
            val index = editor.historyState.let { it.actionsList.indexOf(it.lastActionApplied) + step }
            val action = editor.historyState.actionsList.getOrNull(index) ?: return@ifEditorLoaded
            setViewModelState(
                editor.applyProjectResult(draftRepository.loadProject(action), false)
                    .validateTimelineIfEditing(retrieveProjects)
            )
        }
    }

    private suspend fun readDurationMicros(media: MediaFile.Media): Long? =
        when (val duration = localMediaLoader.getDurationMs(Uri.parse(media.path))) {
            is Either.Success -> duration.value * 1000L
            is Either.Error -> {
                ResultLogging.logError(duration.error, exportSettingsUseCases)
                null
            }
        }

    private fun VideoClipDescription.with(
        audioSettings: AudioSettings? = this.audioSettings,
        cropMode: Framing? = this.cropMode,
        filter: Effect? = this.filter,
        mask: Mask? = this.mask,
        adjustments: Map<ColorAdjustment, Float> = this.adjustments,
    ): VideoClipDescription = copy(
        asset, trimInPointMicros, trimOutPointMicros, speed, audioSettings, cropMode,
        isHorizontallyFlipped, isVerticallyFlipped, filter, mask, adjustments,
    )
}
