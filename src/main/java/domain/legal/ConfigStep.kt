/*
 * Suspending step yielding Unit on success or a SpliceError on failure.
 */
package domain.legal

import app.editor.telemetry.SpliceError
import base.functional.Either

interface ConfigStep {
    suspend fun execute(): Either<SpliceError, Unit>
}
