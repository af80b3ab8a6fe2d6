/*
 * Declares a suspending save of a username and token, returning a SpliceError or Unit.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either

interface CredentialStore {
    suspend fun saveCredentials(username: String, token: String): Either<SpliceError, Unit>
}
