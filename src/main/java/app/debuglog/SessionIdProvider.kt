package app.debuglog

import app.logging.LoggingError
import base.functional.Either

/**
 * Provides a session identifier for debug log events.
 */
interface SessionIdProvider {
    /**
     * Returns the session identifier.
     *
     * @return Either an error or the session ID string.
     */
    suspend fun getSessionId(): Either<LoggingError, String>
}
