/*
 * Looks up the AAC download URL for a song id and then asks the export repository whether that URL
 * is exportable, returning its answer. If the URL lookup fails, its error is returned again as a
 * new Either.Error and the export repository is never called.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectExistenceChecker
import app.tracks.ExportRepository
import base.functional.Either
import music.model.AudioFormat
import music.repository.MusicRepository

internal class CancelSongDownloadByIdUseCaseImpl(
    private val downloader: ExportRepository,
    private val musicRepository: MusicRepository,
):ProjectExistenceChecker {
    override suspend fun invoke(songId: String): Either<SpliceError, Boolean> {
        // Only the AAC format is requested here, so the exportability check always sees the AAC
        // URL and never another format's.
        return when(val result = musicRepository.getSongDownloadUrl(songId, AudioFormat.AAC)) {
            is Either.Error -> Either.Error(result.error)
            is Either.Success -> downloader.isExportable(result.value)
        }
    }
}
