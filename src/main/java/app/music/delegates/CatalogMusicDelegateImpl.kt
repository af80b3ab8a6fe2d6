/*
 * Runs the music catalog screen's logic: UI callbacks change a MusicViewModelState through
 * setViewModelState and send one-off UiEvents through sendAction. Selecting or refreshing a song
 * sets the download status to LOADING and launches retrieveSongById in scope. On success it
 * returns the resolved asset as SetFragmentResultAsset; on failure it maps the error to a status,
 * a reset or a Retry event. Collections are loaded on resume, retry and more, with hidden ones
 * removed before they reach the state. Handlers that read state return early when it is null,
 * except onMoreClicked, which replaces the state with a fresh default.
 */
package app.music.delegates

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.editor.model.MediaFile
import app.editor.telemetry.ExportFailure
import app.music.details.MusicViewModelState
import app.music.details.SongDownloadStatus
import app.projects.repository.ProjectExistenceChecker
import app.projects.repository.ProjectKeyResolver
import app.projects.repository.ProjectListFetcher
import base.functional.Either
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mvi.CompositeViewModelPlugin
import music.model.MusicCollection
import music.model.Song
import app.music.model.UiEvent

/**
 * The plugin is built with an empty list, and projectId is used only in the catalog-added
 * analytics event.
 */
internal class CatalogMusicDelegateImpl(
    val projectId: String,
    val getMusicCollectionsUseCase: ProjectListFetcher,
    val retrieveSongByIdUseCase: ProjectKeyResolver,
    val eventLogger: EventLogger,
    val cancelSongDownloadByIdUseCase: ProjectExistenceChecker,
) : CompositeViewModelPlugin<MusicViewModelState, UiEvent>(emptyList()), CatalogMusicDelegate {

    /**
     * An Error passes through unchanged, while a Success keeps only collections whose isHidden is
     * false, so three collections with one hidden yield two.
     */
    private suspend fun fetchVisibleCollections() =
        when (val collections = getMusicCollectionsUseCase.fetchAll()) {
            is Either.Error -> collections
            is Either.Success -> Either.Success(collections.value.filterNot(MusicCollection::isHidden))
        }

    /**
     * The Job is returned so callers could cancel or join it, though onRefresh and
     * onCollectionSelected ignore it. State is read after the suspending call, so the checks below
     * see changes made while the song was resolving.
     */
    fun retrieveSongById(songId: String): Job = scope.launch {
        eventLogger.log(AnalyticsEvent.AudioLoadingCompleted)
        when (val element = retrieveSongByIdUseCase(songId, true)) {
            is Either.Success -> {
                // The resolved URL is used only if the same song is still selected; if a pause, cancel
                // or another selection changed the selection meanwhile, the result is dropped.
                state?.let { stateNonNull ->
                    stateNonNull.selectedSong?.takeIf { it.identifier == songId }?.let {
                        eventLogger.log(AnalyticsEvent.AudioLoadingStarted)
                        eventLogger.log(AnalyticsEvent.EditMusicAddedCatalog(projectId, it.identifier))
                        sendAction(
                            UiEvent.SetFragmentResultAsset(
                                assetUrl = element.value,
                                assetPath = it.identifier,
                                name = it.title,
                                audioType = MediaFile.AudioType.ECLIPS,
                            ),
                        )
                    }
                }
            }
            is Either.Error -> {
                val error = element.error
                // If state is null when the failure arrives, nothing is logged and the state is
                // not changed.
                state?.let { stateNonNull ->
                    if (error.throwable is ExportFailure.UserCancelledFailure) eventLogger.log(AnalyticsEvent.AppStarted) else {
                        eventLogger.log(AnalyticsEvent.AudioLoadingFailed(error))
                    }
                    // A user cancellation clears the selection and playback the way onPaused does.
                    // Asset or metadata unavailability resets the status to DEFAULT and emits
                    // Retry instead of showing ERROR. Any other error keeps the selected song and
                    // sets ERROR.
                    when (error.throwable) {
                        ExportFailure.UserCancelledFailure -> setViewModelState(
                            stateNonNull.copy(
                                selectedSong = null,
                                songDownloadStatus = SongDownloadStatus.DEFAULT,
                                playbackState = MusicViewModelState.DEFAULT_STATE,
                            ),
                        )
                        ExportFailure.AssetUnavailableFailure, ExportFailure.MetadataUnavailableFailure -> {
                            setViewModelState(stateNonNull.copy(songDownloadStatus = SongDownloadStatus.DEFAULT))
                            sendAction(UiEvent.Retry)
                        }
                        else -> setViewModelState(stateNonNull.copy(songDownloadStatus = SongDownloadStatus.ERROR))
                    }
                }
            }
        }
    }

    override fun onSearchClicked() {
        // Only the download status is reset, so for example ERROR goes back to DEFAULT while the
        // selected song stays.
        val stateNonNull = state ?: return
        setViewModelState(stateNonNull.copy(songDownloadStatus = SongDownloadStatus.DEFAULT))
    }

    override fun onCloseClicked() = sendAction(UiEvent.Dismiss)

    override fun onResumed() {
        val stateNonNull = state ?: return
        // Clearing collections first means the old list is not shown while the new fetch runs.
        setViewModelState(stateNonNull.copy(collections = null))
        scope.launch {
            // This writes into the state current when the fetch returns, so fields changed while
            // the fetch runs are kept.
            val collections = fetchVisibleCollections()
            state?.let { setViewModelState(it.copy(collections = collections)) }
        }
    }

    override fun onPaused() {
        val stateNonNull = state ?: return
        setViewModelState(
            stateNonNull.copy(
                selectedSong = null,
                songDownloadStatus = SongDownloadStatus.DEFAULT,
                playbackState = MusicViewModelState.DEFAULT_STATE,
            ),
        )
        // The song comes from the snapshot taken before the reset, so its identifier is still
        // available after selectedSong was set to null. A pending retrieveSongById result for it
        // is then dropped by the selection check.
        stateNonNull.selectedSong?.let {
            scope.launch {
                cancelSongDownloadByIdUseCase(it.identifier)
            }
        }
    }

    override fun onRefresh() {
        val stateNonNull = state ?: return
        // With no selected song, refresh does nothing; otherwise LOADING is set before the fetch
        // starts.
        stateNonNull.selectedSong?.let {
            setViewModelState(stateNonNull.copy(songDownloadStatus = SongDownloadStatus.LOADING))
            retrieveSongById(it.identifier)
        }
    }

    override fun onCollectionSelected(song: Song) {
        // selectedSong must be set before the fetch, because the success path acts only if it
        // still holds this identifier. Picking song B while song A loads therefore makes A's
        // result get dropped.
        val stateNonNull = state ?: return
        setViewModelState(
            stateNonNull.copy(
                selectedSong = song,
                songDownloadStatus = SongDownloadStatus.LOADING,
            ),
        )
        retrieveSongById(song.identifier)
    }

    override fun onMoreClicked() {
        // Selection, status and playback are all discarded; collections are then written into
        // whatever state exists when the fetch returns.
        setViewModelState(MusicViewModelState())
        scope.launch {
            val collections = fetchVisibleCollections()
            state?.let { setViewModelState(it.copy(collections = collections)) }
        }
    }

    override fun onCollectionClicked(collection: MusicCollectionUIModel) =
        sendAction(UiEvent.NavigateToCollection(collection))

    /**
     * Retry reuses the resume path, clearing and then refetching the collections.
     */
    override fun onRetryClicked() = onResumed()

    override fun onErrorDismissed() = sendAction(UiEvent.Dismiss)
}
