/*
 * Moshi adapter that turns a Locale into a JSON string holding its language tag and back, with
 * JSON null passing through in both directions.
 */
package com.dormevan.base.json

import java.util.Locale
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class LocaleJsonAdapter : JsonAdapter<Locale>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Locale? {
        // Peeking lets a JSON null be consumed and returned as null instead of being read as a
        // string.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Locale>()
        }
        // Parsed as a BCP 47 language tag, the inverse of toLanguageTag in toJson, e.g. "en-US".
        return Locale.forLanguageTag(reader.nextString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Locale?) {
        // A null Locale writes JSON null; otherwise, for example, Locale.US writes "en-US".
        value?.let { writer.value(it.toLanguageTag()) } ?: writer.nullValue()
    }
}
