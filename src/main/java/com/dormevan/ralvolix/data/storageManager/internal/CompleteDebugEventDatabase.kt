package com.dormevan.ralvolix.data.storageManager.internal

import androidx.room.RoomDatabase
import app.debugevents.DebugEventDao

/**
 * Room generates the concrete subclass; the DAO is obtained through it.
 */
internal abstract class CompleteDebugEventDatabase : RoomDatabase() {
    abstract fun debugEventDao(): DebugEventDao
}
