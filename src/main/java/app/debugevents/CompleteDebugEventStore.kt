/*
 * Holds a single Moshi JSON adapter for CompleteDebugEvent, built with Kotlin reflection.
 */
package app.debugevents

import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class CompleteDebugEventStore {
    /**
     * nullSafe reads a JSON null as a null value and writes null back out, while lenient accepts
     * relaxed JSON syntax.
     */
    val eventStore: JsonAdapter<CompleteDebugEvent?> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<CompleteDebugEvent>(CompleteDebugEvent::class.java).nullSafe().lenient()
}
