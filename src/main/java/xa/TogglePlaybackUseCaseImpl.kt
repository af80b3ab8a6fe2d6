/*
 * Chooses a player action from the current player state on each invoke.
 */
package xa

import app.projects.repository.ToggleMusicPlayerUseCase
import app.tracks.MediaPlayer
import app.tracks.PlayerState

internal class TogglePlaybackUseCaseImpl(
    private val audioPlayer: MediaPlayer
): ToggleMusicPlayerUseCase {
    override  operator fun invoke() {
        // IDLE gets pause followed by release. The three loading or paused states get only
        // release. PLAYING and ENDED get stop.
        when (audioPlayer.state) {
            PlayerState.IDLE -> {
                audioPlayer.pause()
                audioPlayer.release()
            }
            PlayerState.LOADING_PAUSE, PlayerState.LOADING_PLAY, PlayerState.PAUSED -> {
                audioPlayer.release()

            }

            PlayerState.PLAYING, PlayerState.ENDED -> {
                audioPlayer.stop()

            }
        }
    }
}
