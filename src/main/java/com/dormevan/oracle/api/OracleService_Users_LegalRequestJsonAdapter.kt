/*
 * Converts OracleService.Users.LegalRequest to and from a JSON object holding two nested values,
 * privacy_policy and terms_of_service. Each value is read and written by the adapter Moshi returns
 * for its type. Both keys are required: fromJson rejects a JSON null and a missing key for either
 * one. toJson always writes both keys in the same order.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_Users_LegalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.Users.LegalRequest>() {

    /**
     * Position in this list is the index selectName returns: 0 for privacy_policy and 1 for
     * terms_of_service.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("privacy_policy", "terms_of_service")
    private val privacyPolicyAdapter: JsonAdapter<OracleService.Users.LegalRequest.PrivacyPolicy> =
        moshi.adapter(OracleService.Users.LegalRequest.PrivacyPolicy::class.java, emptySet(), "privacyPolicy")
    private val termsOfServiceAdapter: JsonAdapter<OracleService.Users.LegalRequest.TermsOfService> =
        moshi.adapter(OracleService.Users.LegalRequest.TermsOfService::class.java, emptySet(), "termsOfService")

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.Users.LegalRequest)"

    override fun fromJson(reader: JsonReader): OracleService.Users.LegalRequest {
        var privacyPolicy: OracleService.Users.LegalRequest.PrivacyPolicy? = null
        var termsOfService: OracleService.Users.LegalRequest.TermsOfService? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
               // The delegate adapter reads the whole nested value before the loop continues, so
               // this loop only ever sees top-level names.
               0 -> privacyPolicy = privacyPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
                1 -> termsOfService = termsOfServiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfService", "terms_of_service",reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The privacy policy is checked first, so when both keys are missing the error names
        // privacy_policy.
        return OracleService.Users.LegalRequest(privacyPolicy ?: throw Util.missingProperty("privacyPolicy", "privacy_policy", reader), termsOfService ?: throw Util.missingProperty("termsOfService", "terms_of_service", reader))
    }

    override fun toJson(writer: JsonWriter, value: OracleService.Users.LegalRequest?) {
        // A null request cannot be written; wrap the adapter with nullSafe to emit JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("privacy_policy")
        privacyPolicyAdapter.toJson(writer, value.privacyPolicy)
        writer.name("terms_of_service")
        termsOfServiceAdapter.toJson(writer, value.termsOfService)
        writer.endObject()
    }
}
