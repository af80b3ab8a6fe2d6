package xa

import app.projects.repository.ProjectExporter
import app.tracks.MediaPlayer
import app.tracks.PlayerState

internal class LoadAndPlayAudioUseCaseImpl(
    private val audioPlayer: MediaPlayer,
): ProjectExporter {
    /**
     * Both listeners are forwarded as given, before the path is loaded.
     */
    override fun export(
        projectPath: String,
        onFinish: (PlayerState) -> Unit,
        onProgress: (progress: Long, total: Long) -> Unit,
    ) {
        // Register the listeners before loading the audio
        audioPlayer.setStateListener(onFinish)
        audioPlayer.setProgressListener(onProgress)

        // Load the current audio source
        audioPlayer.load(projectPath)
        // Pause follows load immediately, leaving the newly loaded source paused rather than
        // playing.
        audioPlayer.pause()
    }
}
