/*
 * fetchAll returns the music repository's collections exactly as given, so any error or empty list
 * comes straight from getCollections.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectListFetcher
import base.functional.Either
import music.model.MusicCollection
import music.repository.MusicRepository

internal class GetAllSongsUseCaseImpl(
    private val musicRepository: MusicRepository
): ProjectListFetcher {
    override suspend fun fetchAll(): Either<SpliceError, List<MusicCollection>> {
        return musicRepository.getCollections()
    }
}
