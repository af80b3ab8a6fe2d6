package xa

import app.projects.repository.ProjectExporter
import app.tracks.MediaPlayer
import app.tracks.PlayerState

internal class LoadAndPlayAudioUseCaseImpl(
    private val audioPlayer: MediaPlayer,
): ProjectExporter {
    /**
     * Both listeners are optional and forwarded as given, including null.
     */
    override  operator fun invoke(
        audioUriString: String,
        stateListener: ((PlayerState) -> Unit)?,
        progressListener: ((Long, Long) -> Unit)?,
    ) {
        // Register the listeners before loading the audio
        audioPlayer.setStateListener(stateListener)
        audioPlayer.setProgressListener(progressListener)

        // Load the current audio source
        audioPlayer.load(audioUriString)
        // Pause follows load immediately, leaving the newly loaded source paused rather than
        // playing.
        audioPlayer.pause()
    }
}
