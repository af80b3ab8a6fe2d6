/*
 * Room database base class whose one abstract accessor supplies PicoEventDao, with Room generating
 * the concrete implementation.
 */
package com.dormevan.pico.data.repository.internal

import androidx.room.RoomDatabase
import app.pico.eventstore.PicoEventDao

internal abstract class PicoEventDatabase : RoomDatabase() {
    abstract fun picoEventDao(): PicoEventDao
}
