/*
 * Declares suspending storage operations on event entities: insert one, read up to a limit, delete
 * by ids, clear and trim.
 */
package app.pico.eventstore

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity

interface PicoEventDao {
    suspend fun insertEvent(pico: PicoEventEntity)

    suspend fun getEvents(limit: Int): List<PicoEventEntity>

    suspend fun deleteEvents(ids: Collection<String>)

    suspend fun clearEvents()

    suspend fun trimEvents()
}
