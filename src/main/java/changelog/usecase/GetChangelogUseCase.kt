package changelog.usecase

import app.changelog4.Changelog
import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * Loads the changelog with each entry's state against the installed version.
 */
interface GetChangelogUseCase {
    suspend operator fun invoke(): Either<SpliceError, Changelog>
}
