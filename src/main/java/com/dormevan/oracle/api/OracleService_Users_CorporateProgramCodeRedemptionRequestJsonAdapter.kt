/*
 * Reads and writes OracleService.Users.CorporateProgramCodeRedemptionRequest as a JSON object
 * holding one required string, code, through Moshi's String adapter.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_CorporateProgramCodeRedemptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleService.Users.CorporateProgramCodeRedemptionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String =
        "GeneratedJsonAdapter(OracleService.Users.CorporateProgramCodeRedemptionRequest)"

    override fun fromJson(reader: JsonReader): OracleService.Users.CorporateProgramCodeRedemptionRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown name, selectName returns -1 without consuming it, so both skipName
            // and skipValue are needed to move past that entry.
            when (reader.selectName(options)) {
                // A JSON null throws at once. A repeated code key overwrites the earlier value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with code still null means the key never appeared, and that is reported as
        // a missing property.
        return OracleService.Users.CorporateProgramCodeRedemptionRequest(
            code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value: OracleService.Users.CorporateProgramCodeRedemptionRequest?) {
        // Null values are rejected; callers that need JSON null output must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
