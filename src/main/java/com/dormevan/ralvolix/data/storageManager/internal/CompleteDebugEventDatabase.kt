/*
 * Room database, version 1, with only the debug_events table. The registered converter lets Room
 * store the event column, and Room generates the DAO behind debugEventDao.
 */
package com.dormevan.ralvolix.data.storageManager.internal

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.debugevents.DebugEventDao
import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity

/**
 * With exportSchema false, no schema file is written at build time.
 */
@Database(entities = [CompleteDebugEventEntity::class], version = 1, exportSchema = false)
@TypeConverters(CompleteDebugEventConverter::class)
internal abstract class CompleteDebugEventDatabase : RoomDatabase() {
    abstract fun debugEventDao(): DebugEventDao
}
