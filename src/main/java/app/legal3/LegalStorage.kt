package app.legal3

import base.functional.Either

/**
 * Both sides carry only Unit. LegalRepositoryImpl turns any error into Failure.PERSISTENCE.
 */
interface LegalStorage {

    /**
     * Stores a version of the terms of service whose notification has been dismissed by the user.
     */
    suspend fun storeDismissedTosVersion(version: String): Either<Unit, Unit>

    /**
     * `true` if the ToS for the given [version] has been accepted; `false` otherwise.
     */
    suspend fun isTosVersionAccepted(version: String): Boolean

    suspend fun clearLegalState(): Either<Unit, Unit>

}
