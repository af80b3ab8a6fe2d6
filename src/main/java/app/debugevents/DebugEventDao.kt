/*
 * Room DAO for the debug_events table that inserts single events, counts rows, and selects or
 * deletes events older than a timestamp or by id.
 */
package app.debugevents

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity

@Dao
interface DebugEventDao {
    /**
     * A key conflict aborts the insert and throws. The return value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertEvent(event: CompleteDebugEventEntity?): Long

    /**
     * The bound is strict, so an event whose timestamp equals the argument is kept, and
     * deleteEventsBefore uses the same rule.
     */
    @Query("SELECT * FROM debug_events Where timestamp < :timestamp")
    suspend fun getEventsBefore(timestamp: Long): MutableList<CompleteDebugEventEntity?>

    @Query("SELECT count(1) FROM debug_events")
    suspend fun countEvents(): Long

    @Query("DELETE FROM debug_events WHERE timestamp < :timestamp")
    suspend fun deleteEventsBefore(timestamp: Long): Int

    /**
     * Room expands the collection into one bound parameter per id and returns the number of rows
     * removed.
     */
    @Query("DELETE FROM debug_events WHERE id IN (:ids)")
    suspend fun deleteEventsByIds(ids: Collection<String?>?): Int
}
