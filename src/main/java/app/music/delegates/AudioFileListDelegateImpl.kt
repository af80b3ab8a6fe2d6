/*
 * Keeps a music screen's list of imported audio files in the shared MusicViewModelState.
 * loadAudioFiles collects a list flow and writes each emission into audioFileList; rename, delete
 * and save only call repositories, so their results reach the list only through that collection.
 * Both import paths read metadata through MediaInfoReader, set isSavingAudioFile to true, save,
 * and log an analytics event, and only a later flow emission clears that flag, so loadAudioFiles
 * must have run first. Button handlers log import-start events and send UiEvent actions for the
 * host to act on.
 */
package app.music.delegates

import android.content.ActivityNotFoundException
import android.net.Uri
import analytics2.ActionKind
import analytics2.AnalyticsEvent
import analytics2.EventLogger
import analytics2.MediaSource
import app.editor.model.MediaFile
import app.editor.telemetry.SpliceError
import app.media2.MediaItem
import app.music.details.MusicViewModelState
import app.music.model.AudioFileUIModel
import app.music.model.UiEvent
import app.projects.repository.ProjectDeleter
import app.projects.repository.ProjectListFlowProvider
import app.projects.repository.ProjectListSaver
import app.projects.repository.ProjectRenamer
import app.timeline.log
import base.functional.Either
import base.functional.getOrNull
import kotlinx.coroutines.launch
import media.api.MediaInfoReader
import mvi.CompositeViewModelPlugin
import music.model.AudioFileCreationData

/**
 * projectId and trigger are used only as fields of the analytics events logged here; the
 * repositories are called without them.
 */
class AudioFileListDelegateImpl(
    private val projectId: String,
    private val trigger: ActionKind,
    private val loadAudioFilesListUseCase: ProjectListFlowProvider,
    private val renameAudioFileUseCase: ProjectRenamer,
    private val deleteAudioFileUseCase: ProjectDeleter,
    private val saveAudioFileListUseCase: ProjectListSaver,
    private val mediaMetadataProvider: MediaInfoReader,
    private val eventLogger: EventLogger,
) : CompositeViewModelPlugin<MusicViewModelState, UiEvent>(emptyList()), AudioFileListDelegate {

    // Runs [block] with the current state; does nothing when there is none.
    private inline fun withState(block: (MusicViewModelState) -> Unit) {
        val currentState = state ?: return
        block.invoke(currentState)
    }

    /**
     * The provider is called once with the current state; an error is stored in audioFileList with
     * the saving flag cleared, and a success starts a coroutine that collects the returned flow.
     */
    override fun loadAudioFiles() {
        with(scope) {
            withState { state ->
                when (val result = loadAudioFilesListUseCase()) {
                    is Either.Error -> {
                        val item = Either.Error(result.error)
                        setViewModelState(state.copy(audioFileList = item, isSavingAudioFile = false))
                    }
                    is Either.Success -> {
                        val flow = result.value
                        // A null list means nothing has loaded yet, so the import-opened event is
                        // logged only on the first load; after a success or an error is stored,
                        // the list is no longer null and later calls skip it.
                        if (state.audioFileList == null) {
                            eventLogger.log(
                                AnalyticsEvent.EditMusicImportOpened(
                                    projectId = projectId,
                                    musicAdditionTrigger = trigger
                                )
                            )
                        }
                        launch {
                            // Each emission is applied to the current state, falling back to the
                            // state captured when loadAudioFiles ran. It clears isSavingAudioFile,
                            // which ends the saving shown by the import paths.
                            flow.collect {
                                setViewModelState(
                                    (this@AudioFileListDelegateImpl.state ?: state).copy(
                                        audioFileList = Either.Success(it),
                                        isSavingAudioFile = false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAddClicked() {
        sendAction(UiEvent.Play)
    }

    /**
     * ActivityNotFoundException means no app could handle the picker intent and sends Cancel; any
     * other failure sends Pause.
     */
    override fun onPickerError(throwable: Throwable) {
        if (throwable is ActivityNotFoundException) {
            sendAction(UiEvent.Cancel)
        } else {
            sendAction(UiEvent.Pause)
        }
    }

    /**
     * The menu event carries the id and name taken from the selected UI model.
     */
    override fun onAudioFileSelected(audioFile: AudioFileUIModel) {
        sendAction(
            UiEvent.OpenAudioFileMenu(
                audioFileId = audioFile.identifier,
                audioFileName = audioFile.name
            )
        )
    }

    /**
     * Runs without waiting in scope; the result of delete is not read, and the list changes only
     * through the flow collected in loadAudioFiles.
     */
    override fun onDeleteAudioFileClicked(audioFileId: String) {
        with(scope) {
            launch {
                deleteAudioFileUseCase.delete(audioFileId)
            }
        }
    }

    /**
     * Same pattern as delete: the rename runs in scope, its result is ignored, and the new name
     * reaches the list only through the collected flow.
     */
    override fun onNewNameReceived(audioFileId: String, newName: String) {
        with(scope) {
            launch {
                renameAudioFileUseCase.rename(audioFileId, newName)
            }
        }
    }

    override fun onFilesPicked(data: List<Uri>, errors: List<SpliceError>) {
        // Each picking error is logged on its own, but at most one Pause is sent for the whole
        // batch.
        for (error in errors) {
            error.log(eventLogger)
        }
        if (errors.isNotEmpty()) {
            sendAction(UiEvent.Pause)
        }

        // With no URIs there is nothing to import; any errors were already reported above.
        if (data.isEmpty()) return

        with(scope) {
            launch {

                // A URI is kept only if both its duration and its display name can be read; for
                // example, three URIs where one has no readable name give two entries, and the
                // dropped URI is not reported.
                val audioFileCreationData: List<AudioFileCreationData> = data.mapNotNull { uriString ->
                    mediaMetadataProvider.getDurationMs(uriString).getOrNull()?.let { duration ->
                        mediaMetadataProvider.getDisplayName(uriString).getOrNull()?.let { name ->
                            AudioFileCreationData(
                                fileName = name,
                                path = uriString.toString(),
                                audioSource = MediaFile.AudioSource.FILES,
                                durationMillis = duration
                            )
                        }
                    }
                }

                // When every URI was dropped, Pause is sent unless the error branch already sent
                // one, so a single call sends Pause at most once.
                if (audioFileCreationData.isEmpty()) {
                    if (errors.isEmpty()) sendAction(UiEvent.Pause)
                    return@launch
                }

                // The state is read here inside the coroutine, not at call time; if none is set,
                // nothing is saved or logged.
                withState { state ->
                    setViewModelState(state.copy(isSavingAudioFile = true))
                    // The imported event is logged only after saveAll returns, and
                    // isSavingAudioFile stays true until the list flow emits again.
                    saveAudioFileListUseCase.saveAll(audioFileCreationData)
                    eventLogger.log(
                        AnalyticsEvent.EditMusicImported(
                            projectId = projectId,
                            importSource = MediaSource.Files
                        )
                    )
                }
            }
        }
    }

    override fun onVideoToExtractReceived(video: MediaItem.Video, videoName: String) {
        // Unlike onFilesPicked, this path needs a state when it is called; without one, the
        // duration is never read.
        withState { state ->
            val uri = video.contentUri
            with(scope) {
                launch {
                    when (val result = mediaMetadataProvider.getDurationMs(uri)) {
                        is Either.Error -> {
                            // If the duration cannot be read, Pause is sent and nothing is saved
                            // or logged.
                            sendAction(UiEvent.Pause)
                        }
                        is Either.Success -> {
                            val duration = result.value
                            // The latest state is preferred over the captured one, since the state
                            // may have changed while the duration was being read.
                            setViewModelState((this@AudioFileListDelegateImpl.state ?: state).copy(isSavingAudioFile = true))
                            // The file name comes from the caller rather than from
                            // MediaInfoReader, and the source is GALLERY.
                            val audioItem = AudioFileCreationData(
                                fileName = videoName,
                                path = uri.toString(),
                                durationMillis = duration,
                                audioSource = MediaFile.AudioSource.GALLERY
                            )
                            saveAudioFileListUseCase.saveAll(
                                arrayListOf(audioItem)
                            )
                            eventLogger.log(AnalyticsEvent.EditMusicImported(projectId, MediaSource.Gallery))
                        }
                    }
                }
            }
        }
    }

    override fun onFileImportConfirmed() {
        // A selected file is required; with none, nothing is logged or sent.
        withState { state ->
            val audioFile = state.selectedAudioFile ?: return@withState
            eventLogger.log(
                AnalyticsEvent.EditMusicAddedImported(
                    projectId = projectId,
                    importSource = when (audioFile.audioSource) {
                        // The when covers both AudioSource values with no else branch, so adding a
                        // source would stop this from compiling until it is mapped.
                        MediaFile.AudioSource.GALLERY -> MediaSource.Gallery
                        MediaFile.AudioSource.FILES -> MediaSource.Files
                    },
                    musicAdditionTrigger = trigger
                )
            )
            // Returns the file to the host as an IMPORTED asset, keeping its path, name and
            // source.
            sendAction(
                UiEvent.SetFragmentResultAsset(
                    assetPath = audioFile.path,
                    name = audioFile.name,
                    audioType = MediaFile.AudioType.IMPORTED,
                    audioSource = audioFile.audioSource
                )
            )
        }
    }

    /**
     * Logs the start of a gallery import, then sends Skip for the host to act on.
     */
    override fun onPickFromGalleryClicked() {
        eventLogger.log(
            AnalyticsEvent.EditMusicImportStarted(
                projectId = projectId,
                importSource = MediaSource.Gallery,
                musicAdditionTrigger = trigger
            )
        )
        sendAction(UiEvent.Skip)
    }

    /**
     * Logs the start of a files import, then sends Stop.
     */
    override fun onOpenFilesClicked() {
        eventLogger.log(
            AnalyticsEvent.EditMusicImportStarted(
                projectId = projectId,
                importSource = MediaSource.Files,
                musicAdditionTrigger = trigger
            )
        )
        sendAction(UiEvent.Stop)
    }
}
