/*
 * Converts OracleService.Users.LegalRequest.TermsOfService to and from a JSON object with a single
 * required string, version.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_LegalRequest_TermsOfServiceJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.Users.LegalRequest.TermsOfService>() {

    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.Users.LegalRequest.TermsOfService)"

    override fun fromJson(reader: JsonReader): OracleService.Users.LegalRequest.TermsOfService {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped together with their values, so extra fields do not make
            // parsing fail.
            when (reader.selectName(options)) {
                // A null version is rejected immediately with an error that names the property and
                // the key.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property error is thrown after endObject, so the whole object has already
        // been consumed when it fires.
        return OracleService.Users.LegalRequest.TermsOfService(version ?: throw Util.missingProperty("version", "version", reader))
    }

    override fun toJson(writer: JsonWriter, value: OracleService.Users.LegalRequest.TermsOfService?) {
        // Null input is refused rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
