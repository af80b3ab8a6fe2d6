/*
 * Turns one shared state into the music screen's ContentState and passes screen actions on to
 * player use cases and to two delegates. The mapper given to PluginViewModel picks a branch by the
 * current tab. The collections tab is derived from the load result and the song download status.
 * The imported tab builds one row per audio file, and only the selected row carries a player
 * model. The delegates are both plugins and public fields, so calls made through the fields reach
 * the same objects the base class was given. prepareAudioFile reads the current state, checks the
 * file, and then either shows a dialog or starts playback, writing player callbacks back through
 * updateState.
 */
package app.music.details

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import analytics2.MediaSource
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.media2.MediaItem
import music.model.Song
import music.model.AudioFile
import app.domain.repository.SubscriptionChecker
import app.editor.model.MediaFile.AudioSource
import app.music.delegates.AudioFileListDelegate
import app.music.delegates.CatalogMusicDelegate
import app.music.model.AudioFileUIModel
import app.music.model.ContentState
import app.music.model.CoverPlaceholderAppEntity
import app.music.model.GradientPointAppEntity
import app.music.model.UiEvent
import app.projects.repository.PauseMusicPlayerUseCase
import app.projects.repository.PlayMusicPlayerUseCase
import app.projects.repository.ProjectExporter
import app.projects.repository.ReleaseMusicPlayerUseCase
import app.projects.repository.ToggleMusicPlayerUseCase
import app.tracks.PlayerState
import app.util4.formatDate
import app.util4.formatDuration
import base.functional.Either
import base.functional.getOrNull
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import gradient.Gradient
import kotlinx.coroutines.launch
import mvi.PluginViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The mapper reads only its state argument, so the whole screen content follows from
 * MusicViewModelState alone; projectId is taken but not stored.
 */
class MusicViewModel(
    projectId: String,
    private val prepareMusicPlayerUseCase: ProjectExporter,
    private val toggleMusicPlayerUseCase: ToggleMusicPlayerUseCase,
    private val playMusicPlayerUseCase: PlayMusicPlayerUseCase,
    private val pauseMusicPlayerUseCase: PauseMusicPlayerUseCase,
    private val releaseMusicPlayerUseCase: ReleaseMusicPlayerUseCase,
    private val isFileAvailableUseCase: SubscriptionChecker,
    private val eventLogger: EventLogger,
    val catalogMusicDelegate: CatalogMusicDelegate,
    val audioFileListDelegate: AudioFileListDelegate,
) : PluginViewModel<MusicViewModelState, ContentState, UiEvent>(
    plugins = listOf(
        catalogMusicDelegate,
        audioFileListDelegate,
    ),
    mapper = { state ->
        when (state.currentTab) {
            // Checks run in order: null gives Loading, Error gives Failure, and a successful empty
            // list gives Unavailable, so Either.Success(emptyList()) never reaches the
            // download-status branch.
            MusicTab.PRESET_COLLECTIONS -> {
                when {
                    state.collections == null -> ContentState.Loading

                    state.collections is Either.Error -> ContentState.Failure

                    state.collections.getOrNull()?.isEmpty() == true -> {
                        ContentState.Unavailable
                    }

                    else -> {
                        // Download status only matters once there is a non-empty collection list:
                        // DEFAULT shows the list, LOADING gives Refreshing, and any other value
                        // gives Ready.
                        when (state.songDownloadStatus) {
                            SongDownloadStatus.DEFAULT -> {
                                val collectionsList = state.collections.getOrNull()
                                // getOrNull returns a nullable list, so a null here is mapped to
                                // Failure rather than an empty list.
                                if (collectionsList == null) {
                                    ContentState.Failure
                                } else {
                                    ContentState.CollectionsContent(
                                        collections = collectionsList.map { collection ->
                                            MusicCollectionUIModel(
                                                identifier = collection.identifier,
                                                name = collection.name,
                                                imageUrl = collection.coverUrl,
                                                songsCount = collection.songsCount,
                                                coverPlaceholder = CoverPlaceholderAppEntity(
                                                    baseColor = collection.coverPlaceholder.baseColor,
                                                    gradient = when (val g = collection.coverPlaceholder.gradient) {
                                                        is Gradient.LinearGradient -> {
                                                            // The angle is kept, and each domain gradient point
                                                            // is copied into a GradientPointAppEntity with the
                                                            // same color and stop, in the same order.
                                                            app.music.model.Gradient.LinearGradient(
                                                                angle = g.angle,
                                                                points = g.points.map { point ->
                                                                    GradientPointAppEntity(
                                                                        color = point.color,
                                                                        stop = point.stop,
                                                                    )
                                                                },
                                                            )
                                                        }
                                                    },
                                                ),
                                            )
                                        },
                                    )
                                }
                            }

                            SongDownloadStatus.LOADING -> {
                                ContentState.Refreshing
                            }

                            else -> {
                                ContentState.Ready
                            }
                        }
                    }
                }
            }
            // A list that has not loaded yet and a save in progress both give Empty, even when a
            // list exists. Error gives Failure, and a successfully loaded but empty list gives
            // Hidden, so Empty and Hidden tell "nothing yet" apart from "nothing imported".
            MusicTab.IMPORTED_AUDIO_FILES -> {
                when {
                    state.audioFileList == null -> ContentState.Empty
                    state.isSavingAudioFile -> {
                        ContentState.Empty
                    }
                    state.audioFileList is Either.Error -> ContentState.Failure
                    state.audioFileList.getOrNull()?.isEmpty() == true -> {
                        ContentState.Hidden
                    }
                    else -> {
                        // The cast is reached only after the null and Error cases above have
                        // returned. shouldKeepScreenOn is true only while the player state is
                        // PLAYING.
                        ContentState.AudioFileListContent(
                            audioFiles = (state.audioFileList as Either.Success<List<AudioFile>>).value.map { audioFile ->
                                val isSelected =
                                    audioFile.id == state.selectedAudioFile?.id
                                // Example with selected file "a": if the playback selectedId is
                                // "a", row "a" gets the live state; if it is "b", row "a" gets the
                                // default state; every other row gets null.
                                val uiModel = when {
                                    // This branch does not test the current row, so non-selected
                                    // rows may also compute the live model. The isSelected check
                                    // on musicPlayerUIModel below then drops it for them.
                                    state.selectedAudioFile != null && state.playbackState.selectedId == state.selectedAudioFile.id -> {
                                        // The selected audio file is the one loaded in the player,
                                        // so its live playback state is rendered.
                                        state.playbackState.toUiModel()
                                    }

                                    isSelected -> {
                                        // Selected but not loaded in the player: render the default player state.
                                        MusicViewModelState.DEFAULT_STATE.toUiModel()
                                    }

                                    else -> {
                                        null
                                    }
                                }
                                // importedAt is passed to Date as epoch milliseconds and shown as
                                // day/month/year. durationMillis is widened to Long and formatted
                                // as milliseconds.
                                AudioFileUIModel(
                                    identifier = audioFile.id,
                                    name = audioFile.name,
                                    subtitle = formatDate(
                                        date = Date(
                                            audioFile.importedAt,
                                        ),
                                        format = "dd/MM/yyyy",
                                    ),
                                    duration = formatDuration(
                                        duration = audioFile.durationMillis.toLong(),
                                        timeUnit = TimeUnit.MILLISECONDS,
                                        dateFormat = 1,
                                    ),
                                    isSelected = isSelected,
                                    // Only the selected audio file shows a player.
                                    musicPlayerUIModel = if (isSelected) uiModel else null,
                                )
                            },
                            shouldKeepScreenOn = state.playbackState.audioPlayerState == PlayerState.PLAYING,
                        )
                    }
                }
            }
        }
    },
) {
    // Setup only calls the catalog delegate's onMoreClicked. Imported files are loaded when
    // onImportedAudioFilesTabSelected is called.
    override fun setup() {
        catalogMusicDelegate.onMoreClicked()
    }

    // The screen's calls below hand over to the player use cases and to the two delegates, which
    // own the catalog and the imported audio files.
    fun pausePlayback() = pauseMusicPlayerUseCase()

    // Each player call invokes its use case with no arguments and returns that use case's result
    // to the screen.
    fun resumePlayback() = playMusicPlayerUseCase()

    fun togglePlayback() = toggleMusicPlayerUseCase()

    fun releaseAudioPlayer() = releaseMusicPlayerUseCase()

    fun onBackPressed() = catalogMusicDelegate.onCloseClicked()

    fun onCollectionClicked(collection: MusicCollectionUIModel) = catalogMusicDelegate.onCollectionClicked(collection)

    // A chosen song is passed to the catalog delegate's onCollectionSelected unchanged.
    fun onSongSelected(song: Song) = catalogMusicDelegate.onCollectionSelected(song)

    // Dismissing the loading error and retrying both go to the catalog delegate; neither touches
    // the imported-file state here.
    fun onMusicLoadingErrorCancelled() = catalogMusicDelegate.onErrorDismissed()

    fun retryMusicLoading() = catalogMusicDelegate.onRefresh()

    // Sets the collections back to loading and fetches them again.
    fun retryCollectionsLoading() = catalogMusicDelegate.onResumed()

    // The audio file list stays null, and the tab shows Empty, until this load has filled it
    // through the delegate.
    fun onImportedAudioFilesTabSelected() = audioFileListDelegate.loadAudioFiles()

    fun onAddAudioFileClicked() = audioFileListDelegate.onAddClicked()

    fun onImportFromFilesSelected() = audioFileListDelegate.onOpenFilesClicked()

    fun onExtractFromVideoSelected() = audioFileListDelegate.onPickFromGalleryClicked()

    // Picked URIs go to onFilesPicked together with an empty second list.
    fun importAudioFiles(uris: List<Uri>) = audioFileListDelegate.onFilesPicked(uris, emptyList())

    // The video and its title go to the delegate together; no state is changed here.
    fun extractAudioFromVideo(video: MediaItem.Video, title: String) =
        audioFileListDelegate.onVideoToExtractReceived(video, title)

    fun onFilePickerError(throwable: Throwable) = audioFileListDelegate.onPickerError(throwable)

    fun onImportAudioFileClicked() = audioFileListDelegate.onFileImportConfirmed()

    // A menu click goes to the delegate's onAudioFileSelected. It does not start playback; that
    // happens only in prepareAudioFile.
    fun onAudioFileMenuClicked(audioFile: AudioFileUIModel) = audioFileListDelegate.onAudioFileSelected(audioFile)

    fun onDeleteAudioFile(audioFileId: String) = audioFileListDelegate.onDeleteAudioFileClicked(audioFileId)

    fun renameAudioFile(audioFileId: String, name: String) =
        audioFileListDelegate.onNewNameReceived(audioFileId, name)

    // Returns without any effect if there is no state yet, if the list is missing or failed to
    // load, or if no file has this id.
    fun prepareAudioFile(audioFileId: String) {
        val state = state ?: return
        val audioFiles = state.audioFileList?.getOrNull() ?: return
        val audioFile = audioFiles.firstOrNull { it.id == audioFileId } ?: return

        // Runs in viewModelScope, so the check and the start of playback are cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            // When isSubscribed returns false for the file's path, playback is paused, the event
            // is logged and the dialog is requested; the selection and playback state are left as
            // they were.
            if (!isFileAvailableUseCase.isSubscribed(audioFile.path)) {
                // pause to stop any ongoing playback before showing the alert dialog
                pauseMusicPlayerUseCase()
                eventLogger.log(
                    AnalyticsEvent.EditMusicImportMissingSourceErrorDisplayed(
                        importSource = when (audioFile.audioSource) {
                            AudioSource.GALLERY -> MediaSource.Gallery
                            AudioSource.FILES -> MediaSource.Files
                        },
                    ),
                )
                // The dialog action carries the file id so the screen can act on that same file.
                postAction(UiEvent.ShowMissingAudioFileDialog(audioFileId))
            } else {
                prepareMusicPlayerUseCase.export(
                    projectPath = audioFile.path,
                    onFinish = { playerState ->
                        updateState(this@MusicViewModel.state?.let { currentState ->
                                currentState.copy(
                                    playbackState = currentState.playbackState.copy(
                                        audioPlayerState = playerState,
                                    )
                                )
                        })
                    },
                    onProgress = { time, duration ->
                        updateState(this@MusicViewModel.state?.let { currentState ->
                                currentState.copy(
                                    playbackState =
                                        currentState.playbackState.copy(
                                            playbackProgressMicros = time,
                                            playbackDurationMicros = duration
                                        )
                                )
                        })
                    }
                )
                // Playback is requested right after export is called. The state update that
                // follows writes selectedId, and once it equals the file's id the mapper renders
                // this row with the live playback state.
                playMusicPlayerUseCase()
                // Select the audio file and reset the playback progress,
                // so the UI shows the track as just started.
                updateState(this@MusicViewModel.state?.let { currentState ->
                    currentState.copy(
                        selectedAudioFile = audioFile,
                        playbackState = currentState.playbackState.copy(
                            selectedId = audioFile.id,
                            playbackProgressMicros = MusicViewModelState.DEFAULT_STATE.playbackProgressMicros,
                        )
                    )
                })
            }
        }
    }
}
