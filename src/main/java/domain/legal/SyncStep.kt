/*
 * Suspending step returning Either a SpliceError or Unit on success.
 */
package domain.legal

import app.editor.telemetry.SpliceError
import base.functional.Either

interface SyncStep {
    suspend fun execute(): Either<SpliceError, Unit>
}
