/*
 * Immutable state for the music screen. Every field has a default, so MusicViewModelState() is a
 * valid starting value.
 */
package app.music.details

import app.editor.telemetry.SpliceError
import app.music.model.PlaybackState
import app.tracks.PlayerState
import base.functional.Either
import music.model.AudioFile
import music.model.MusicCollection
import music.model.Song

data class MusicViewModelState(
    val collections: Either<SpliceError, List<MusicCollection>>? = null,
    val currentTab: MusicTab = MusicTab.PRESET_COLLECTIONS,
    val selectedSong: Song? = null,
    val audioFileList: Either<SpliceError, List<AudioFile>>? = null,
    val isSavingAudioFile: Boolean = false,
    val selectedAudioFile: AudioFile? = null,
    val songDownloadStatus: Int = 1,
    val playbackState: PlaybackState = DEFAULT_STATE,
) {
    companion object {
        /**
         * DEFAULT_STATE has the player idle with no selection and zero duration and progress;
         * MusicCollectionDetailsViewModel.setup also begins from it.
         */
        val DEFAULT_STATE = PlaybackState(
            selectedId = null,
            audioPlayerState = PlayerState.IDLE,
            playbackDurationMicros = 0,
            playbackProgressMicros = 0,
            playOnViewResumed = false
        )
    }
}
