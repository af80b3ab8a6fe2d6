package com.dormevan.ralvolix.data.storageManager.internal

import androidx.room.TypeConverter
import com.dormevan.pico.util.doubleAdapter
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores a [CompleteDebugEvent] in its table column as the same JSON it is uploaded as.
 */
class CompleteDebugEventConverter {
    private val adapter = Moshi.Builder()
        .add(doubleAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(CompleteDebugEvent::class.java)

    @TypeConverter
    fun fromEvent(event: CompleteDebugEvent): String = adapter.toJson(event)

    @TypeConverter
    fun toEvent(json: String): CompleteDebugEvent = adapter.fromJson(json)!!
}
