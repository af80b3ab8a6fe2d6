/*
 * Builds a Moshi JSON adapter for PicoInternalEventData that reads properties by Kotlin
 * reflection, passes null through as null and parses lenient JSON.
 */
package pico.internal.events

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class PicoInternalEventSerializer {

    /**
     * Built once, when each serializer instance is constructed.
     */
    val eventStore: JsonAdapter<PicoInternalEventData> =
        Moshi.Builder()
            .also { it.add(KotlinJsonAdapterFactory()) }
            .build()
            .adapter(PicoInternalEventData::class.java)
            .nullSafe()
            .lenient()
}
