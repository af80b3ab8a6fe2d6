/*
 * Room row in debug_events: a string id key, storedAt kept in the "timestamp" column, and the
 * whole event in one column through the database's converter.
 */
package com.dormevan.ralvolix.data.storageManager.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

@Keep
@Entity(tableName = "debug_events")
data class CompleteDebugEventEntity(
    @PrimaryKey var id: String,
    @ColumnInfo(name = "timestamp") var storedAt: Double,
    var completeDebugEventData: CompleteDebugEvent
)
