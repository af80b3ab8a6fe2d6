/*
 * Holds an audio files repository as an AudioFilesObserver and declares no members.
 */
package xa

import app.projects.repository.AudioFilesObserver
import music.repository.AudioFilesRepository

internal class ObserveAudioFilesUseCaseImpl(
    private val audioFilesRepository: AudioFilesRepository,
): AudioFilesObserver {


}
