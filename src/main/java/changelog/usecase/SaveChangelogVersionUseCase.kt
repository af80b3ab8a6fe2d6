package changelog.usecase

import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * Stores the version whose changelog the user has seen.
 */
interface SaveChangelogVersionUseCase {
    suspend operator fun invoke(version: String): Either<SpliceError, Unit>
}
