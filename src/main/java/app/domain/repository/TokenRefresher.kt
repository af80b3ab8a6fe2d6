/*
 * Declares a suspending refresh of a token string, returning a SpliceError or Unit.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either

interface TokenRefresher {
    suspend fun refreshToken(token: String): Either<SpliceError, Unit>
}
