/*
 * Drives the details screen for one music collection. Its state holds the loaded songs, selection,
 * playback data and a loading flag, and the constructor's mapper turns that state into
 * ScreenContent. setup must run first: until then state is null, and playSong, canLoadMoreSongs
 * and updateStateLegacy do nothing. Song results arrive from outside through updateState, for
 * example from CollectionStateCollector. playSong passes a preview URL to the exporter with finish
 * and progress callbacks, then starts playback.
 */
package app.music.details

import androidx.lifecycle.viewModelScope
import app.music.model.PlaybackState
import app.music.model.MusicListItem
import app.music.model.SongUiModel
import app.projects.repository.PauseMusicPlayerUseCase
import app.projects.repository.PlayMusicPlayerUseCase
import app.projects.repository.ProjectExporter
import app.projects.repository.ProjectFetcher
import app.projects.repository.ProjectFlowProvider
import app.projects.repository.ProjectSaver
import app.projects.repository.ReleaseMusicPlayerUseCase
import app.projects.repository.ToggleMusicPlayerUseCase
import app.tracks.PlayerState
import app.util4.formatDuration
import base.functional.getOrNull
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import mvi.MviViewModel

class MusicCollectionDetailsViewModel(
    internal val collection: MusicCollectionUIModel,
    private val prepareMusicPlayerUseCase: ProjectExporter,
    internal val toggleMusicPlayerUseCase: ToggleMusicPlayerUseCase,
    internal val playMusicPlayerUseCase: PlayMusicPlayerUseCase,
    internal val pauseMusicPlayerUseCase: PauseMusicPlayerUseCase,
    internal val releaseMusicPlayerUseCase: ReleaseMusicPlayerUseCase,
    internal val getSongsInCollectionUseCase: ProjectFlowProvider,
    internal val cacheNextSongsPageUseCase: ProjectFetcher,
    private val refreshCatalogUseCase: ProjectSaver
) : MviViewModel<MusicCollectionDetailsViewModelState, ScreenContent, MusicCollectionUiEvent>(
    mapper = { state ->
        val loadedSongs = state.loadedSongs
        if (loadedSongs == null) {
            // A null loadedSongs means no result has arrived yet, so the mapper shows 20
            // placeholder rows with scrolling disabled.
            ScreenContent.ShowContent(
                ArrayList<MusicListItem>(20).apply {
                    repeat(20) {
                        add(MusicListItem.LoadingSong)
                    }
                },
                shouldContentScroll = false,
                shouldKeepScreenOn = false
            )
        } else {
            // For a failed result on the Either error side, getOrNull gives null and the screen
            // shows Empty.
            val songs = loadedSongs.getOrNull()
            if (songs == null) {
                ScreenContent.Empty
            } else {
                val selectedSongId = state.selectedSong?.identifier
                val songsUIModel = songs.map { song ->
                    val isSelected = selectedSongId == song.identifier
                    SongUiModel(
                        id = song.identifier,
                        title = song.title,
                        artistName = song.artists.joinToString(),
                        duration = formatDuration(song.durationSec.toLong(), TimeUnit.SECONDS, 2),
                        isSelected = isSelected,
                        hasVocalTrack = song.hasVocals,
                        playbackState = if (isSelected) state.playbackState.toUiModel() else null
                    )
                }

                val items = mutableListOf<MusicListItem>().apply {
                    addAll(songsUIModel.map { MusicListItem.Song(it) })
                    // A trailing loading row appears while fewer songs are loaded than the
                    // collection holds; for example, 20 of 45 gives 20 song rows plus one
                    // LoadingPage.
                    if (songsUIModel.size < state.collection.songsCount) {
                        add(MusicListItem.LoadingPage)
                    }
                }

                ScreenContent.ShowContent(
                    contentToShow = items,
                    shouldContentScroll = true,
                    shouldKeepScreenOn = state.playbackState.audioPlayerState == PlayerState.PLAYING
                )
            }
        }
    }
) {

    companion object {
        /**
         * Only its zero playbackDurationMicros is read here, to reset the duration in playSong.
         */
        private val DEFAULT_PLAYBACK_STATE = PlaybackState(
            selectedId = null,
            audioPlayerState = PlayerState.IDLE,
            playbackDurationMicros = 0,
            playbackProgressMicros = 0,
            playOnViewResumed = false
        )
    }

    override fun setup() {
        // The initial state has loadedSongs null and isContentLoading true, so placeholders show
        // until a result arrives.
        updateState(
            MusicCollectionDetailsViewModelState(
                collection = collection,
                loadedSongs = null,
                selectedSong = null,
                playbackState = MusicViewModelState.DEFAULT_STATE,
                isVocalsTooltipVisible = false,
                isContentLoading = true
            )
        )
    }

    fun playSong(songId: String) {
        val currentState = state ?: return
        val songs = currentState.loadedSongs?.getOrNull()
        // An unknown id gives null; no playback starts, but the update below still clears the
        // selection.
        val song = songs?.firstOrNull { it.identifier == songId }
        song?.let {
            prepareMusicPlayerUseCase.export(
                projectPath = song.previewUrl,
                onFinish = PlaybackStateLambda(this),
                onProgress = PlaybackProgressLambda(this)
            )
            // Playback is started as soon as the export call returns, without waiting for
            // onFinish.
            playMusicPlayerUseCase()
        }
        // Only the selected id and the duration change; player state and progress carry over from
        // the previous song.
        updateState(
            currentState.copy(
                selectedSong = song,
                playbackState = currentState.playbackState.copy(
                    selectedId = song?.identifier,
                    playbackDurationMicros = DEFAULT_PLAYBACK_STATE.playbackDurationMicros
                )
            )
        )
    }

    fun canLoadMoreSongs(): Boolean {
        val currentState = state ?: return false
        val songs = currentState.loadedSongs?.getOrNull() ?: return false
        // For example, 20 of 45 songs loaded with no load running gives true; a running load, an
        // error result or no result gives false.
        return !currentState.isContentLoading && songs.size < currentState.collection.songsCount
    }

    /** Replaces the state with [block] applied to it; nothing happens before setup. */
    internal fun updateStateLegacy(block: MusicCollectionDetailsViewModelState.() -> MusicCollectionDetailsViewModelState) {
        val currentState = state ?: return
        updateState(currentState.block())
    }

    fun onRetryClicked() {
        // The refresh runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch {
            refreshCatalogUseCase()
        }
    }
}
