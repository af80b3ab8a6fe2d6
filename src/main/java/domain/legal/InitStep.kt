/*
 * Suspending initialization step; success is Unit, failure carries a SpliceError.
 */
package domain.legal

import app.editor.telemetry.SpliceError
import base.functional.Either

interface InitStep {
    suspend fun execute(): Either<SpliceError, Unit>
}
