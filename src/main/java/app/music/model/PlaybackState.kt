/*
 * Playback snapshot whose toUiModel maps PLAYING or LOADING_PLAY to play-button state 1 and every
 * other state to 2.
 */
package app.music.model

import app.tracks.PlayerState
import player.state.PlayButtonState

data class PlaybackState(
  val selectedId: String?,
  val audioPlayerState: PlayerState,
  val playbackProgressMicros: Long,
  val playbackDurationMicros: Long,
  val playOnViewResumed: Boolean,
) {
  fun toUiModel(): PlayButtonState {
    // Progress is a fraction: 2_000_000 of 8_000_000 micros gives 0.25, and a duration of zero or
    // less gives 0f.
    return PlayButtonState(
      progressPercentage = if (playbackDurationMicros > 0)
        playbackProgressMicros.toFloat() / playbackDurationMicros.toFloat()
      else 0f,
      playerState = when (audioPlayerState) {
        PlayerState.PLAYING, PlayerState.LOADING_PLAY -> 1
        else -> 2
      }
    )
  }
}
