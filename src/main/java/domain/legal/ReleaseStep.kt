/*
 * Suspending step; execute reports success as Unit or failure as SpliceError.
 */
package domain.legal

import app.editor.telemetry.SpliceError
import base.functional.Either

interface ReleaseStep {
    suspend fun execute(): Either<SpliceError, Unit>
}
