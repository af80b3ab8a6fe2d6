/*
 * Reads and writes OracleService.Users.PromoCodeRedemptionRequest as a JSON object with one
 * required string, code, delegating the value to Moshi's String adapter.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_PromoCodeRedemptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleService.Users.PromoCodeRedemptionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String =
        "GeneratedJsonAdapter(OracleService.Users.PromoCodeRedemptionRequest)"

    override fun fromJson(reader: JsonReader): OracleService.Users.PromoCodeRedemptionRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches only code, as index 0. Other names return -1 and are left unread,
            // which is why skipName precedes skipValue.
            when (reader.selectName(options)) {
                // A JSON null for code throws at once, naming both the property and the JSON key.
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
        // A missing code key leaves the local null, and construction fails with a missing-property
        // error.
        return OracleService.Users.PromoCodeRedemptionRequest(
            code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OracleService.Users.PromoCodeRedemptionRequest?) {
        // Null requests cannot be written; use nullSafe to output JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
