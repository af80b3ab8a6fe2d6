package app.music.model

import player.state.PlayButtonState

/**
 * One song row of a collection. Only the selected song carries a playback state.
 */
data class SongUiModel(
    val id: String,
    val title: String,
    val artistName: String,
    val duration: String,
    val isSelected: Boolean,
    val hasVocalTrack: Boolean,
    val playbackState: PlayButtonState?
)
