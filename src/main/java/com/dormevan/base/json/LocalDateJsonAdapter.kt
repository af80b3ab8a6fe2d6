package com.dormevan.base.json

import java.time.LocalDate
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {
    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<LocalDate>()
        }
        // The value is days since epoch, matching toJson: 0 reads as 1970-01-01, 1 as 1970-01-02.
        return LocalDate.ofEpochDay(reader.nextLong())
    }
    @ToJson// represent the date as the number of days (in Long) since epoch (1/1/1970)
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        value?.let { writer.value(it.toEpochDay()) } ?: writer.nullValue()
    }
}
