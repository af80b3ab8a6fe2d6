/*
 * Reads and writes OracleService.Users.LegalRequest.PrivacyPolicy as a JSON object with one
 * required string key, version; any other keys are skipped on read.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_LegalRequest_PrivacyPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.Users.LegalRequest.PrivacyPolicy>() {

    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.Users.LegalRequest.PrivacyPolicy)"

    override fun fromJson(reader: JsonReader): OracleService.Users.LegalRequest.PrivacyPolicy {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is version, the only name in options, so every other name yields -1.
            when (reader.selectName(options)) {
                // A JSON null for version fails here, before any object is built.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When version appears more than once the last value is kept; when it never appears a
        // missing-property error is raised.
        return OracleService.Users.LegalRequest.PrivacyPolicy(version ?: throw Util.missingProperty("version", "version", reader))
    }

    override fun toJson(writer: JsonWriter, value: OracleService.Users.LegalRequest.PrivacyPolicy?) {
        // Writing requires a non-null object, and the output always holds exactly the version key.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
