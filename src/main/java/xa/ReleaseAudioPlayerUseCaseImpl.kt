package xa

import app.projects.repository.ReleaseMusicPlayerUseCase
import app.tracks.MediaPlayer

internal class ReleaseAudioPlayerUseCaseImpl(
    private val audioPlayer: MediaPlayer
): ReleaseMusicPlayerUseCase {
    /**
     * Calls play on the player directly, without checking its current state.
     */
    override operator fun invoke() {
        audioPlayer.play()
    }
}
