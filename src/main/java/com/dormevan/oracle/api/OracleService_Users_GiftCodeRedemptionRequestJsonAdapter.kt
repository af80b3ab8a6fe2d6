/*
 * Maps OracleService.Users.GiftCodeRedemptionRequest to and from a JSON object whose only key,
 * code, must be present and non-null.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_GiftCodeRedemptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleService.Users.GiftCodeRedemptionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String =
        "GeneratedJsonAdapter(OracleService.Users.GiftCodeRedemptionRequest)"

    override fun fromJson(reader: JsonReader): OracleService.Users.GiftCodeRedemptionRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1. The name is skipped explicitly because selectName leaves it
            // unread, and then its value is discarded whole, nested content included.
            when (reader.selectName(options)) {
                // The elvis throw turns a JSON null into an error that names both the property and
                // the JSON key.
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
        // An absent key leaves code null, so construction fails with a missing-property error
        // instead of building a request.
        return OracleService.Users.GiftCodeRedemptionRequest(
            code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value: OracleService.Users.GiftCodeRedemptionRequest?) {
        // Only a non-null request can be written; nullSafe is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
