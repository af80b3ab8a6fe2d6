/*
 * Contract for a suspending step whose result is either a SpliceError or Unit.
 */
package app.provider2

import app.editor.telemetry.SpliceError
import base.functional.Either

interface AsyncProvider {
    suspend fun provide(): Either<SpliceError, Unit>
}
