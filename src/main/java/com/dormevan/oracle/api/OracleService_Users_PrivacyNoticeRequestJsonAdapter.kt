/*
 * Maps OracleService.Users.PrivacyNoticeRequest to and from a JSON object holding one required
 * string, version, with Moshi's String adapter converting the value.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_PrivacyNoticeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleService.Users.PrivacyNoticeRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    override fun toString(): String =
        "GeneratedJsonAdapter(OracleService.Users.PrivacyNoticeRequest)"

    override fun fromJson(reader: JsonReader): OracleService.Users.PrivacyNoticeRequest {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only version matches (index 0); anything else returns -1 and is skipped name and
            // value together.
            when (reader.selectName(options)) {
                // A JSON null is rejected here; a later duplicate key replaces an earlier value.
                0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was absent, version is still null and a missing-property error is thrown
        // instead of building the request.
        return OracleService.Users.PrivacyNoticeRequest(
            version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OracleService.Users.PrivacyNoticeRequest?) {
        // Serialising null is an error; wrap with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
