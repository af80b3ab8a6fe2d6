package xa

import app.projects.repository.PlayMusicPlayerUseCase
import app.tracks.MediaPlayer
import app.tracks.PlayerState

internal class PlayAudioUseCaseImpl(
    private val audioPlayer: MediaPlayer
): PlayMusicPlayerUseCase {
    /**
     * When the player is IDLE it is paused first. After that, release is called in every state.
     */
    override  operator fun invoke() {
        if (audioPlayer.state == PlayerState.IDLE) {
            audioPlayer.pause()
        }

        audioPlayer.release()
    }
}
