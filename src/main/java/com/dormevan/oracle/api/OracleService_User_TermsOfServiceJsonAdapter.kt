/*
 * Converts OracleService.User.TermsOfService to and from a JSON object with the single key
 * last_accepted_version through Moshi. When that key is absent, fromJson falls back to Kotlin's
 * default-argument constructor, so the property keeps its declared default. That constructor is
 * looked up by reflection once and kept in constructorRef.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OracleService_User_TermsOfServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OracleService.User.TermsOfService>() {

    private val options: JsonReader.Options = JsonReader.Options.of("last_accepted_version")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lastAcceptedVersion")

    @Volatile
    private var constructorRef: Constructor<OracleService.User.TermsOfService>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.User.TermsOfService)"

    override fun fromJson(reader: JsonReader): OracleService.User.TermsOfService {
        // Bit 0 starts set and is cleared when the key is read, so -2 after the loop means the key
        // was present.
        var mask0 = -1
        var lastAcceptedVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted without a check and still clears the bit, so the
                    // constructor receives null rather than the default.
                    lastAcceptedVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return OracleService.User.TermsOfService(lastAcceptedVersion)
        } else {
            // On this path mask0 is still -1. Passing it with bit 0 set makes the constructor
            // apply the default for lastAcceptedVersion, and the final null fills the marker
            // parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OracleService.User.TermsOfService> =
                this.constructorRef ?: OracleService.User.TermsOfService::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                lastAcceptedVersion,
                mask0,
                null
            )
        }
    }

    /**
     * Writing a null object is refused; the output always holds exactly one key.
     */
    override fun toJson(writer: JsonWriter, value: OracleService.User.TermsOfService?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_accepted_version")
        stringAdapter.toJson(writer, value.lastAcceptedVersion)
        writer.endObject()
    }
}
