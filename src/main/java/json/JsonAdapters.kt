/*
 * Holds one shared Moshi instance that maps Kotlin classes by reflection and handles Date,
 * LocalDate, LocalTime, LocalDateTime and Locale through dedicated adapters.
 */
package json

import com.dormevan.base.json.LocalDateJsonAdapter
import com.dormevan.base.json.LocalDateTimeJsonAdapter
import com.dormevan.base.json.LocalTimeJsonAdapter
import com.dormevan.base.json.LocaleJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Date
import java.util.Locale

object JsonAdapters {
    /**
     * Each dedicated adapter is wrapped with nullSafe, so a JSON null reads and writes as a Kotlin
     * null without reaching it. The reflection factory declines these platform types, so
     * registering it first does not shadow them.
     */
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(
            LocalDate::class.java,
            LocalDateJsonAdapter()
                .nullSafe()
        )
        .add(
            LocalTime::class.java,
            LocalTimeJsonAdapter()
                .nullSafe()
        )
        .add(
            LocalDateTime::class.java,
            LocalDateTimeJsonAdapter()
                .nullSafe()
        )
        .add(
            Locale::class.java,
            LocaleJsonAdapter()
                .nullSafe()
        ).build()
}
