package session.domain

import app.session2.StoredSessionData
import base.functional.Either
import crash.CrashInfo

/**
 * The stored session of the session manager; failures come back as CrashInfo, not thrown.
 */
interface SessionRepository {
    suspend fun updateSessionDuration(updatedDuration: Double): Either<CrashInfo, Unit>

    suspend fun storeNewSession(name: String): Either<CrashInfo, Unit>

    suspend fun setSessionLogged(): Either<CrashInfo, Unit>

    /** Null when no session is stored. */
    suspend fun retrieveSessionData(): Either<CrashInfo, StoredSessionData?>
}
