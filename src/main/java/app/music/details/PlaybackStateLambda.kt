/*
 * Copies each new player state into the playback state and keeps the progress and other fields as
 * they were.
 */
package app.music.details

import app.tracks.PlayerState

internal class PlaybackStateLambda(
    private val viewModel: MusicCollectionDetailsViewModel,
) : Function1<PlayerState, Unit> {
  override fun invoke(state: PlayerState) {
    viewModel.updateStateLegacy {
      val playbackState = playbackState.copy(audioPlayerState = state)

      copy(playbackState = playbackState)
    }
  }
}
