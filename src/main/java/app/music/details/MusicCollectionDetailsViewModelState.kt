package app.music.details

import app.editor.telemetry.SpliceError
import app.music.model.PlaybackState
import base.functional.Either
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import music.model.Song

/**
 * This class represents all the state related to the screen.
 *
 * @param collection The collection of songs shown on the screen.
 * @param loadedSongs The list of songs in the collection.
 * @param selectedSong The song selected by the user.
 * @param playbackState The state of the current playback.
 * @param isVocalsTooltipVisible True if the tooltip with information about the vocals is visible.
 * @param isContentLoading The loading state of the screen.
 */
data class MusicCollectionDetailsViewModelState(
    val collection: MusicCollectionUIModel,
    val loadedSongs: Either<SpliceError, List<Song>>?,
    val selectedSong: Song?,
    val playbackState: PlaybackState,
    val isVocalsTooltipVisible: Boolean,
    val isContentLoading: Boolean
)
