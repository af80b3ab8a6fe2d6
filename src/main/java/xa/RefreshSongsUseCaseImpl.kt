/*
 * invoke triggers a catalog refresh on the music repository and returns its Unit result or error
 * unchanged.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectSaver
import base.functional.Either
import music.repository.MusicRepository

internal class RefreshSongsUseCaseImpl(
    private val musicRepository: MusicRepository,
): ProjectSaver {
    override suspend  operator fun invoke(): Either<SpliceError, Unit> {
        return musicRepository.refreshCatalog()
    }
}
