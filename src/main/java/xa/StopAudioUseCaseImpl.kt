/*
 * invoke calls stop on the player every time, whatever its current state.
 */
package xa

import app.projects.repository.PauseMusicPlayerUseCase
import app.tracks.MediaPlayer

internal class StopAudioUseCaseImpl(
    private val audioPlayer: MediaPlayer
): PauseMusicPlayerUseCase {
    override  operator fun invoke() {
        audioPlayer.stop()
    }
}
