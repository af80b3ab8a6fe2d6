/*
 * Moshi adapter for Double that reads any JSON number as a double and writes whole values as
 * integers, so 3.0 is written as 3 and 3.5 is left as is.
 */
package com.dormevan.pico.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Writes doubles that are equal to their integer value as integers.
 */
internal val doubleAdapter = object : JsonAdapter<Double>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Double {
        return reader.nextDouble()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Double?) {
        // toInt saturates at the Int range, so 1e10 fails this check and is written as a double.
        if (value == value?.toInt()?.toDouble()) {
            writer.value(value?.toInt())
        } else {
            writer.value(value)
        }
    }
}
