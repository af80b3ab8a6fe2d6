package app.debuglog

import app.logging.LoggingError
import base.functional.Either
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

/**
 * Repository interface for storing and retrieving debug log events.
 */
interface DebugEventRepository {
    /**
     * Saves the given complete debug events.
     *
     * @return Either a [LoggingError] if saving fails, or [Unit] on success.
     */
    suspend fun saveEvents(events: Collection<CompleteDebugEvent>): Either<LoggingError, Unit>

    /**
     * Retrieves debug events since the given [timestamp].
     *
     * @return Either a [LoggingError] if retrieval fails, or the list of events on success.
     */
    suspend fun getEventsSince(timestamp: Long): Either<LoggingError, List<CompleteDebugEvent>>
}
