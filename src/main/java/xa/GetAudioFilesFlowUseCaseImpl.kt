/*
 * Returns the repository's observed audio file list as is. The Either wraps the whole Flow, so an
 * error here means no flow at all, not an error inside a single emission.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectListFlowProvider
import base.functional.Either
import kotlinx.coroutines.flow.Flow
import music.model.AudioFile
import music.repository.AudioFilesRepository

internal class GetAudioFilesFlowUseCaseImpl(
    private val audioFilesRepository: AudioFilesRepository
): ProjectListFlowProvider {
    override operator fun invoke(
    ): Either<
            SpliceError,
            Flow<List<AudioFile>>
            > {
        return audioFilesRepository.observeAudioFiles()
        }
}
