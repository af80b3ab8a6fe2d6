/*
 * observe returns the repository's song flow for one collection. Each emission carries its own
 * Either, so a failure arrives as an item inside the flow, not in place of it.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectFlowProvider
import base.functional.Either
import kotlinx.coroutines.flow.Flow
import music.model.MusicCollection
import music.model.Song
import music.repository.MusicRepository

internal class GetSongsByCollectionIdUseCaseImpl(
    private val musicRepository: MusicRepository
): ProjectFlowProvider {
    override fun observe(
        collectionId: String
    ): Flow<Either<SpliceError, List<Song>>> {
        return musicRepository.getSongs(collectionId)
        }
}
