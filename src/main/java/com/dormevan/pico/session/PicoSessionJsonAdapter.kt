/*
 * Reads and writes PicoSession as a JSON object with six keys, passing each value to a per-type
 * adapter taken from the Moshi instance at construction. fromJson accepts the keys in any order
 * and records in a bit mask which ones appeared. When all six are present it calls the constructor
 * directly; otherwise it uses a constructor found by reflection that fills in the missing
 * defaults. toJson writes all six keys in declaration order.
 */
package com.dormevan.pico.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date

internal class PicoSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoSession>() {
    /**
     * selectName returns indices 0 to 5 in this key order, the when branches in fromJson match
     * them, and index n clears bit 1 shl n in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "startDate", "sessionData",
            "lastDate", "durationMillis", "isCrashed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val sessionDataAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            "sessionData")

    /**
     * Same Date type as dateAdapter, but its result is stored without a null check, so a JSON null
     * for lastDate is accepted.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "lastDate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "durationMillis")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "isCrashed")

    /**
     * Looked up on the first incomplete object and reused after that; Volatile makes a stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PicoSession>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PicoSession").append(')')
    }

    override fun fromJson(reader: JsonReader): PicoSession {
        reader.beginObject()
        var id: String? = null
        var startDate: Date? = null
        var sessionData: Map<String, Any>? = null
        var lastDate: Date? = null
        var durationMillis: Long = 0L
        var isCrashed: Boolean = false
        // Each bit is cleared once its property is read; bits still set select constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws rather than falling back to the
                    // default, and a repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    startDate = dateAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("startDate", "startDate", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    sessionData = sessionDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sessionData", "sessionData", reader)
                    mask0 = mask0 and 4.inv()
                }
                5 -> {
                    isCrashed = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isCrashed", "isCrashed", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                4 -> {
                    durationMillis = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("durationMillis", "durationMillis", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                3 -> {
                    lastDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Keys not in options are dropped together with their values, so extra fields
                    // do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 5 of -1 leaves 0xFFFFFFC0, which is -64. If durationMillis were
        // missing, bit 4 would stay set and mask0 would be -48, so the defaults path would be
        // taken.
        if (mask0 == -64) {
            return PicoSession(
                id = id!!,
                startDate = startDate!!,
                sessionData = sessionData!!,
                lastDate = lastDate,
                durationMillis = durationMillis,
                isCrashed = isCrashed
            )
        }
        // For each set bit in the mask, this constructor ignores the value passed and uses the
        // property default, such as a new random UUID for a missing id.
        val localConstructor: Constructor<PicoSession> = this.constructorRef
                ?: PicoSession::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
                Map::class.java, Date::class.java, Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            startDate,
            sessionData,
            lastDate,
            durationMillis,
            isCrashed,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: PicoSession?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("startDate")
        dateAdapter.toJson(writer, value.startDate)
        writer.name("sessionData")
        sessionDataAdapter.toJson(writer, value.sessionData)
        writer.name("lastDate")
        nullableDateAdapter.toJson(writer, value.lastDate)
        writer.name("durationMillis")
        longAdapter.toJson(writer, value.durationMillis)
        writer.name("isCrashed")
        booleanAdapter.toJson(writer, value.isCrashed)
        writer.endObject()
    }
}
