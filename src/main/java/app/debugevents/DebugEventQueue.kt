package app.debugevents

import app.logging.DebugErrorInfo
import app.ralvolix.DebugEventSink
import base.functional.Either
import base.functional.map
import base.functional.mapError
import base.functional.suspendRunCatching
import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

/**
 * The local queue of debug events waiting for upload, kept in the database behind [dao]. It holds
 * at most [maxEvents]; when full, the [trimCount] oldest events are dropped to make room.
 * Timestamps come from [timestampProvider], in seconds.
 */
internal class DebugEventQueue(
    private val dao: DebugEventDao,
    private val maxEvents: Long,
    private val trimCount: Long,
    private val timestampProvider: () -> Double,
) : DebugEventSink {

    override suspend fun persistEvent(completeDebugEvent: CompleteDebugEvent): Either<DebugErrorInfo, Unit> =
        suspendRunCatching {
            if (dao.countEvents() >= maxEvents) {
                dao.deleteEventsByIds(oldest(trimCount.toInt()).map { it.id })
            }
            dao.insertEvent(CompleteDebugEventEntity(completeDebugEvent.id, timestampProvider(), completeDebugEvent))
        }.mapError {
            DebugErrorInfo(
                emitter = "DebugEventQueue",
                level = DebugErrorInfo.Level.ERROR,
                code = 3,
                message = "The event could not be stored. More info in throwable.",
                throwable = it)
        }.map { }

    /** The [count] oldest stored events, oldest first. */
    suspend fun oldest(count: Int): List<CompleteDebugEventEntity> =
        dao.getEventsBefore(Long.MAX_VALUE).filterNotNull().sortedBy { it.storedAt }.take(count)

    /** Removes the events with the given ids, once they are uploaded. */
    suspend fun remove(ids: Collection<String>) {
        dao.deleteEventsByIds(ids)
    }
}
