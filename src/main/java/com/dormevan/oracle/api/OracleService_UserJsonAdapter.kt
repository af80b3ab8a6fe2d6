/*
 * Converts OracleService.User to and from a JSON object with five snake_case keys, including a
 * string list and two nested objects. The nested objects are handled by their own adapters from
 * the same Moshi instance. Reading skips unknown keys and throws on explicit nulls. A five-bit
 * mask then chooses between the primary constructor and a cached defaults constructor. Writing
 * emits all five keys in options order.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OracleService_UserJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.User>() {

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    var constructorRef: Constructor<OracleService.User>? = null

    /**
     * Index order sets both the when cases and the mask bits: "is_spooner" is index 2, bit 0x4.
     */
    val options: JsonReader.Options = JsonReader.Options.of("unique_id", "active_subscriptions_ids", "is_spooner", "privacy_notice", "terms_of_service")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "activeSubscriptionsIds")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSpooner")

    /**
     * PrivacyNotice and TermsOfService are resolved through Moshi, so their own adapters read the
     * nested objects, and a failure inside one propagates out of this fromJson.
     */
    val privacyNoticeAdapter: JsonAdapter<OracleService.User.PrivacyNotice> = moshi.adapter(OracleService.User.PrivacyNotice::class.java, emptySet(), "privacyNotice")

    val termsOfServiceAdapter: JsonAdapter<OracleService.User.TermsOfService> = moshi.adapter(OracleService.User.TermsOfService::class.java, emptySet(), "termsOfService")

    /**
     * Returns a User from one JSON object. A key present with null fails at once, while an absent
     * key is left for the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): OracleService.User {
        var id: String? = null
        var activeSubscriptionsIds: List<String>? = null
        // false is only a placeholder for an absent is_spooner: the set bit 0x4 makes the defaults
        // constructor use isSpooner's declared default, if one is declared.
        var isSpooner: Boolean = false
        var privacyNotice: OracleService.User.PrivacyNotice? = null
        var termsOfService: OracleService.User.TermsOfService? = null
        // A bit stays set for every property that was not read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "unique_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    activeSubscriptionsIds = stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("activeSubscriptionsIds", "active_subscriptions_ids", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isSpooner = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSpooner", "is_spooner", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    privacyNotice = privacyNoticeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("privacyNotice", "privacy_notice", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    termsOfService = termsOfServiceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("termsOfService", "terms_of_service", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // All 5 properties were present: call the primary constructor directly.
        if (mask0 == 0xffffffe0.toInt()) {
            // Example: reading all five keys clears bits 0 to 4, leaving -1 without 0x1F, which is
            // 0xffffffe0. Only then are the casts below sure to succeed.
            return OracleService.User(
                    id = id as String,
                    activeSubscriptionsIds = activeSubscriptionsIds as List<String>,
                    isSpooner = isSpooner,
                    privacyNotice = privacyNotice as OracleService.User.PrivacyNotice,
                    termsOfService = termsOfService as OracleService.User.TermsOfService
            )
        }
        // Some properties were absent: the defaults constructor fills them in using the mask.
        val localConstructor: Constructor<OracleService.User> = this.constructorRef
                ?: OracleService.User::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Boolean::class.javaPrimitiveType,
                        OracleService.User.PrivacyNotice::class.java,
                        OracleService.User.TermsOfService::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: a payload without terms_of_service leaves mask0 at 0xfffffff0. termsOfService
        // is then passed as null with bit 0x10 set, so the constructor takes its default. The
        // constructor is looked up on the first partial payload and reused from constructorRef
        // after that.
        return localConstructor.newInstance(
                id,
                activeSubscriptionsIds,
                isSpooner,
                privacyNotice,
                termsOfService,
                mask0,
                null
        )
    }

    /**
     * The nested notice and terms are written through their adapters, so their JSON shape is
     * decided there, not here.
     */
    override fun toJson(writer: JsonWriter, value: OracleService.User?): kotlin.Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unique_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("active_subscriptions_ids")
        stringListAdapter.toJson(writer, value.activeSubscriptionsIds)
        writer.name("is_spooner")
        booleanAdapter.toJson(writer, value.isSpooner)
        writer.name("privacy_notice")
        privacyNoticeAdapter.toJson(writer, value.privacyNotice)
        writer.name("terms_of_service")
        termsOfServiceAdapter.toJson(writer, value.termsOfService)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.User)"
}
