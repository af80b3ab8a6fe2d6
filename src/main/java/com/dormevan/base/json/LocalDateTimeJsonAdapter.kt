package com.dormevan.base.json

import java.time.LocalDateTime
import java.time.ZoneOffset
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class LocalDateTimeJsonAdapter : JsonAdapter<LocalDateTime>() {
    @FromJson
    override fun fromJson(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LocalDateTime>()
        }
        // Read as whole seconds in UTC. toJson never writes nanoseconds, so they always come back as 0.
        val epochSecond = reader.nextLong()
        return LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC)
    }

    @ToJson// represent the date as the number of seconds (in Long) since epoch (1/1/1970)
    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        value?.let { writer.value(it.toEpochSecond(ZoneOffset.UTC)) } ?: writer.nullValue()
    }
}
