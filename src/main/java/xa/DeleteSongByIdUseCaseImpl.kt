/*
 * fetch passes the song id straight to cacheSongs on the music repository and returns its result,
 * success or error, unchanged.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectFetcher
import base.functional.Either
import music.model.Song
import music.repository.MusicRepository

internal class DeleteSongByIdUseCaseImpl(
    private val musicRepository: MusicRepository
): ProjectFetcher {
    override suspend fun fetch(
        songId: String
    ): Either<SpliceError, Unit> = musicRepository.cacheSongs(
        songId
        )
}
