/*
 * Adapts a data store to the domain session repository. Each method runs one store call inside
 * runCatching and passes the Result through wrapFailure. A success comes back as Either.Success
 * with the same value. Any thrown failure becomes a critical disk I/O CrashInfo from the session
 * repository, carrying the exception's message and the exception itself as cause.
 */
package session.repository

import crash.CrashInfo
import app.session2.StoredSessionData
import app.session3.SessionRepository as DataStore
import base.functional.Either
import session.domain.SessionRepository

internal class SessionRepositoryImpl(
    private val dataStore: DataStore,
) : SessionRepository {

    override suspend fun updateSessionDuration(updatedDuration: Double): Either<CrashInfo, Unit> {
        val result = runCatching { dataStore.saveDuration(updatedDuration) }
        return result.wrapFailure()
    }

    override suspend fun storeNewSession(name: String): Either<CrashInfo, Unit> {
        val result = runCatching { dataStore.saveTitle(name) }
        return result.wrapFailure()
    }

    /**
     * Marking the session as logged clears the stored session in the data store, rather than
     * writing a flag.
     */
    override suspend fun setSessionLogged(): Either<CrashInfo, Unit> {
        val result = runCatching { dataStore.clearSession() }
        return result.wrapFailure()
    }

    /**
     * A null from loadSession is returned as a Success holding null, so callers must tell "nothing
     * stored" apart from an Error.
     */
    override suspend fun retrieveSessionData(): Either<CrashInfo, StoredSessionData?> {
        val result = runCatching { dataStore.loadSession() }
        return result.wrapFailure()
    }

    // Turns any failure into a critical disk I/O error of the session repository.
    fun <V> Result<V>.wrapFailure(): Either<CrashInfo, V> =
        when (val result = fold(
            onSuccess = { Either.Success(value = it) },
            onFailure = { Either.Error(error = it) },
        )) {
            is Either.Success -> result
            is Either.Error -> Either.Error(
                error = CrashInfo(
                    severity = CrashInfo.Severity.CRITICAL,
                    source = CrashInfo.Source.SESSION_REPOSITORY,
                    category = CrashInfo.Category.IO_FROM_DISK,
                    message = result.error.message,
                    cause = result.error,
                )
            )
        }

}
