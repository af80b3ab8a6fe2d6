package com.dormevan.base.json

import java.time.LocalTime
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class LocalTimeJsonAdapter : JsonAdapter<LocalTime>() {
    @FromJson
    override fun fromJson(reader: JsonReader): LocalTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LocalTime>()
        }
        val value = reader.nextLong()
        // Upper 32 bits hold hour, minute and second, one byte each; the low 32 bits hold the
        // nanos.
        val intValue = (value shr 32).toInt()
        return LocalTime.of(
            (intValue shr 16).toByte().toInt(),
            (intValue shr 8).toByte().toInt(),
            intValue.toByte().toInt(),
            value.toInt()
        )
    }
    @ToJson// represent the mapped LocalTime as a Long
    override fun toJson(writer: JsonWriter, value: LocalTime?) {
        (value?.let {
            val intValue =
                (value.hour shl 16) + (value.minute shl 8) // hour can be stored in 5 bits [0, 23]
            // minute and second can be stored in 6 bits [0, 59]

            // store hour, minute and second in the leftmost 32 bits of the Long
            val leftBits: Long =
                (value.second + intValue).toLong() shl 32 // value.nano can be stored using the 32 rightmost bits of the Long
            // Nanos stay below 1e9, under 2^31, so they never carry into the upper half. For
            // example, 10:30:15.5 is 0x0A1E0F shifted left by 32, plus 500000000.
            writer.value(leftBits + value.nano)
        }) ?: writer.nullValue()
    }
}
