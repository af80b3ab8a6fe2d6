/*
 * Converts a user's privacy notice between a JSON object and OracleService.User.PrivacyNotice with
 * Moshi, mapping snake_case keys to the three constructor properties. fromJson accepts the keys in
 * any order and hands each value to a per-field adapter. It records which keys it saw in a
 * bitmask. When every key was seen it calls the primary constructor; otherwise it passes the mask
 * to Kotlin's default-argument constructor, which is found by reflection and cached in
 * constructorRef. toJson always writes all three keys in a fixed order.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OracleService_User_PrivacyNoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OracleService.User.PrivacyNotice>() {

    /**
     * Position in this list is the index selectName returns, so the cases 0, 1 and 2 in fromJson
     * must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "last_acknowledged_version",
        "is_at_least_16",
        "required_consents"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lastAcknowledgedVersion")
    private val nullableIsAtLeast16Adapter: JsonAdapter<OracleService.User.PrivacyNotice.IsAtLeast16> =
        moshi.adapter(OracleService.User.PrivacyNotice.IsAtLeast16::class.java, emptySet(),
            "isAtLeast16")
    private val listOfConsentAdapter:
            JsonAdapter<List<OracleService.User.PrivacyNotice.Consent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OracleService.User.PrivacyNotice.Consent::class.java),
            emptySet(), "requiredConsents")

    /**
     * Filled in the first time an object arrives without all its keys. It is volatile so a
     * reference stored by one thread is seen by others, although concurrent first calls may each
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OracleService.User.PrivacyNotice>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.User.PrivacyNotice)"

    override fun fromJson(reader: JsonReader): OracleService.User.PrivacyNotice {
        // All bits start set and each key that is read clears its own bit, so any bit still set
        // after the loop marks a parameter that takes its default value.
        var mask0 = -1
        var lastAcknowledgedVersion: String? = null
        var isAtLeast16: OracleService.User.PrivacyNotice.IsAtLeast16? = null
        var requiredConsents: List<OracleService.User.PrivacyNotice.Consent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check follows here, so a JSON null is stored as returned and still
                    // counts as present.
                    lastAcknowledgedVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isAtLeast16 = nullableIsAtLeast16Adapter.fromJson(reader)
                    if (isAtLeast16 == null) {
                        throw Util.unexpectedNull("isAtLeast16", "is_at_least_16", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    requiredConsents = listOfConsentAdapter.fromJson(reader)
                    if (requiredConsents == null) {
                        throw Util.unexpectedNull("requiredConsents", "required_consents", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 all cleared, which means all three keys appeared.
        if (mask0 == -8) {
            return OracleService.User.PrivacyNotice(
                lastAcknowledgedVersion,
                isAtLeast16 as OracleService.User.PrivacyNotice.IsAtLeast16,
                requiredConsents as List<OracleService.User.PrivacyNotice.Consent>
            )
        } else {
            // Example: with only is_at_least_16 and required_consents present, mask0 is -1 & ~2 &
            // ~4 = -7, so bit 0 stays set and lastAcknowledgedVersion takes its default. The
            // trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OracleService.User.PrivacyNotice> =
                this.constructorRef ?: OracleService.User.PrivacyNotice::class.java.getDeclaredConstructor(
                    String::class.java, OracleService.User.PrivacyNotice.IsAtLeast16::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                lastAcknowledgedVersion,
                isAtLeast16,
                requiredConsents,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OracleService.User.PrivacyNotice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_acknowledged_version")
        stringAdapter.toJson(writer, value.lastAcknowledgedVersion)
        writer.name("is_at_least_16")
        nullableIsAtLeast16Adapter.toJson(writer, value.isAtLeast16)
        writer.name("required_consents")
        listOfConsentAdapter.toJson(writer, value.requiredConsents)
        writer.endObject()
    }
}
