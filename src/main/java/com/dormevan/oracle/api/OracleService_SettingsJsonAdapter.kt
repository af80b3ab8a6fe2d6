/*
 * Converts OracleService.Settings to and from a JSON object with twenty keys, each mapped to a
 * property of a different name. fromJson reads the keys in any order, skips unknown ones and
 * rejects explicit nulls. It records in a bit mask which of the twenty it saw. When all twenty
 * were seen it calls the Settings constructor by name; otherwise it passes the mask to a defaults
 * constructor, found by reflection and cached in constructorRef, so that absent properties take
 * their declared defaults. toJson writes all twenty keys in the same order as options and hands
 * the six int values to JsonWriterHelpers.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.JsonWriterHelpers

/**
 * Each adapter is obtained once from the Moshi instance when this adapter is built. Every property
 * of the matching type shares it.
 */
class OracleService_SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.Settings>() {

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    var constructorRef: Constructor<OracleService.Settings>? = null

    /**
     * A name's position here is both its case in fromJson and its bit (1 shl index) in mask0:
     * "__is_free__" is index 5, bit 0x20. Adding or reordering names shifts both, so the when
     * branches, the mask constants, the all-present value 0xfff00000 and the toJson order must
     * change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("__terms_of_service_url__",
            "__privacy_notice_url__", "__terms_of_service_version__",
            "__privacy_notice_version__",
            "__terms_of_service_effective_date__", "__is_free__", "__is_baseline__",
            "__experiments__", "privacy_request_email", "privacy_request_email_cc",
            "skip_paywall", "review_soft_trigger_factor", "review_hard_trigger_factor",
            "review_max_requests_per_version", "review_min_time_between_requests",
            "review_first_soft_trigger_factor_divider",
            "review_min_time_after_accepted_review_request", "__encryption_algorithm__",
            "__encryption_key_id__", "__encryption_public_key__")

    /**
     * Shared by all ten String properties, not just tosUrl.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tosUrl")

    /**
     * Shared by the three Boolean properties: isFreeUser, isBaselineUser and skipPaywall.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFreeUser")

    /**
     * Reads __experiments__ as a map from String keys to boxed Integer values; the value type must
     * be the object type because a Map cannot hold primitives.
     */
    val experimentsAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "experiments")

    /**
     * Serves all six Int properties, both when reading and, through JsonWriterHelpers, when
     * writing.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "softReviewTriggersFactor")

    /**
     * Returns a Settings built from one JSON object. It throws when a known key holds null. Any
     * property whose key never appears is left to the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): OracleService.Settings {
        var tosUrl: String? = null
        var privacyUrl: String? = null
        var tosVersion: String? = null
        var privacyVersion: String? = null
        var tosEffectiveDate: String? = null
        // The booleans start at false, the ints at 0, and the strings and the map at null. These
        // are only placeholders for absent keys: the bit stays set, and the defaults constructor
        // uses the declared default in place of the placeholder where one is declared.
        var isFreeUser = false
        var isBaselineUser = false
        var experiments: Map<String, Int>? = null
        var privacyRequestEmail: String? = null
        var privacyRequestEmailCC: String? = null
        var skipPaywall = false
        var softReviewTriggersFactor = 0
        var hardReviewTriggersFactor = 0
        var maxReviewRequestsPerVersion = 0
        var minTimeBetweenReviewRequests = 0
        var firstSoftReviewTriggersFactorDivider = 0
        var minTimeAfterAcceptedReviewRequest = 0
        var encryptionAlgorithm: String? = null
        var encryptionKeyId: String? = null
        var encryptionPublicKey: String? = null
        // A bit stays set for every property that was not read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. Both its name and its value are skipped, so the loop stays
            // aligned with the next key.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    tosUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tosUrl", "__terms_of_service_url__", reader)
                    // Clearing bit 0 marks tosUrl as read. Each branch below clears the bit equal
                    // to 1 shl its index. A key seen twice clears the same bit again, and its
                    // later value replaces the earlier one.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    privacyUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("privacyUrl", "__privacy_notice_url__", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    tosVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tosVersion", "__terms_of_service_version__",
                            reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    privacyVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("privacyVersion", "__privacy_notice_version__",
                            reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    tosEffectiveDate =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("tosEffectiveDate",
                                            "__terms_of_service_effective_date__", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isFreeUser = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFreeUser", "__is_free__", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isBaselineUser = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isBaselineUser", "__is_baseline__", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // The whole nested object is read by experimentsAdapter, which converts each
                    // entry to a String key and an Integer value.
                    experiments = experimentsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("experiments", "__experiments__", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    privacyRequestEmail =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("privacyRequestEmail",
                                            "privacy_request_email", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    privacyRequestEmailCC =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("privacyRequestEmailCC",
                                            "privacy_request_email_cc", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    skipPaywall = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skipPaywall", "skip_paywall", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    softReviewTriggersFactor = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("softReviewTriggersFactor",
                            "review_soft_trigger_factor", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    hardReviewTriggersFactor = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hardReviewTriggersFactor",
                            "review_hard_trigger_factor", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    maxReviewRequestsPerVersion =
                            intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("maxReviewRequestsPerVersion",
                                            "review_max_requests_per_version", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    minTimeBetweenReviewRequests =
                            intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("minTimeBetweenReviewRequests",
                                            "review_min_time_between_requests", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    firstSoftReviewTriggersFactorDivider =
                            intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("firstSoftReviewTriggersFactorDivider",
                                            "review_first_soft_trigger_factor_divider", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    minTimeAfterAcceptedReviewRequest =
                            intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("minTimeAfterAcceptedReviewRequest",
                                            "review_min_time_after_accepted_review_request", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    encryptionAlgorithm = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("encryptionAlgorithm",
                                    "__encryption_algorithm__", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    encryptionKeyId =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("encryptionKeyId", "__encryption_key_id__",
                                            reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    encryptionPublicKey = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("encryptionPublicKey",
                                    "__encryption_public_key__", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
            }
        }
        reader.endObject()
        // All 20 properties were present: call the primary constructor directly.
        if (mask0 == 0xfff00000.toInt()) {
            // Every non-null cast holds here, because a cleared bit means its branch ran and each
            // branch throws rather than store null. Example: when every key arrives, mask0 is -1
            // with bits 0 to 19 cleared, which is 0xfff00000.
            return OracleService.Settings(
                    tosUrl = tosUrl as String,
                    privacyUrl = privacyUrl as String,
                    tosVersion = tosVersion as String,
                    privacyVersion = privacyVersion as String,
                    tosEffectiveDate = tosEffectiveDate as String,
                    isFreeUser = isFreeUser,
                    isBaselineUser = isBaselineUser,
                    experiments = experiments as Map<String, Int>,
                    privacyRequestEmail = privacyRequestEmail as String,
                    privacyRequestEmailCC = privacyRequestEmailCC as String,
                    skipPaywall = skipPaywall,
                    softReviewTriggersFactor = softReviewTriggersFactor,
                    hardReviewTriggersFactor = hardReviewTriggersFactor,
                    maxReviewRequestsPerVersion = maxReviewRequestsPerVersion,
                    minTimeBetweenReviewRequests = minTimeBetweenReviewRequests,
                    firstSoftReviewTriggersFactorDivider = firstSoftReviewTriggersFactorDivider,
                    minTimeAfterAcceptedReviewRequest = minTimeAfterAcceptedReviewRequest,
                    encryptionAlgorithm = encryptionAlgorithm as String,
                    encryptionKeyId = encryptionKeyId as String,
                    encryptionPublicKey = encryptionPublicKey as String
            )
        }
        // Some properties were absent: the defaults constructor fills them in using the mask.
        val localConstructor: Constructor<OracleService.Settings> = this.constructorRef
                ?: OracleService.Settings::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Map::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // After the twenty property values come mask0 and null for the marker parameter. Example:
        // a payload lacking only skip_paywall leaves mask0 at 0xfff00400, so bit 10 tells the
        // constructor to use skipPaywall's default instead of the false placeholder.
        // constructorRef is filled on the first partial payload; if two threads race, both only
        // repeat the same lookup.
        return localConstructor.newInstance(
                tosUrl,
                privacyUrl,
                tosVersion,
                privacyVersion,
                tosEffectiveDate,
                isFreeUser,
                isBaselineUser,
                experiments,
                privacyRequestEmail,
                privacyRequestEmailCC,
                skipPaywall,
                softReviewTriggersFactor,
                hardReviewTriggersFactor,
                maxReviewRequestsPerVersion,
                minTimeBetweenReviewRequests,
                firstSoftReviewTriggersFactorDivider,
                minTimeAfterAcceptedReviewRequest,
                encryptionAlgorithm,
                encryptionKeyId,
                encryptionPublicKey,
                mask0,
                null
        )
    }

    /**
     * Writes every property, so a Settings read from a partial payload is written back with its
     * defaults filled in. Keys follow the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: OracleService.Settings?): kotlin.Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__terms_of_service_url__")
        stringAdapter.toJson(writer, value.tosUrl)
        writer.name("__privacy_notice_url__")
        stringAdapter.toJson(writer, value.privacyUrl)
        writer.name("__terms_of_service_version__")
        stringAdapter.toJson(writer, value.tosVersion)
        writer.name("__privacy_notice_version__")
        stringAdapter.toJson(writer, value.privacyVersion)
        writer.name("__terms_of_service_effective_date__")
        stringAdapter.toJson(writer, value.tosEffectiveDate)
        writer.name("__is_free__")
        booleanAdapter.toJson(writer, value.isFreeUser)
        writer.name("__is_baseline__")
        booleanAdapter.toJson(writer, value.isBaselineUser)
        writer.name("__experiments__")
        experimentsAdapter.toJson(writer, value.experiments)
        writer.name("privacy_request_email")
        stringAdapter.toJson(writer, value.privacyRequestEmail)
        writer.name("privacy_request_email_cc")
        stringAdapter.toJson(writer, value.privacyRequestEmailCC)
        writer.name("skip_paywall")
        booleanAdapter.toJson(writer, value.skipPaywall)
        // The first int's name is written here because each helper call writes a value and then
        // the next name, so the chain must start with a name already pending.
        writer.name("review_soft_trigger_factor")
        // Each call writes the int value, then the name of the following property.
        JsonWriterHelpers.writeIntAndName(value.softReviewTriggersFactor, intAdapter, writer,
                "review_hard_trigger_factor")
        JsonWriterHelpers.writeIntAndName(value.hardReviewTriggersFactor, intAdapter, writer,
                "review_max_requests_per_version")
        JsonWriterHelpers.writeIntAndName(value.maxReviewRequestsPerVersion, intAdapter, writer,
                "review_min_time_between_requests")
        JsonWriterHelpers.writeIntAndName(value.minTimeBetweenReviewRequests, intAdapter, writer,
                "review_first_soft_trigger_factor_divider")
        JsonWriterHelpers.writeIntAndName(value.firstSoftReviewTriggersFactorDivider, intAdapter, writer,
                "review_min_time_after_accepted_review_request")
        // This last call writes the name __encryption_algorithm__, so the next line supplies only
        // its value. Inserting a property into the int run means changing the name passed by the
        // call before it.
        JsonWriterHelpers.writeIntAndName(value.minTimeAfterAcceptedReviewRequest, intAdapter, writer,
                "__encryption_algorithm__")
        stringAdapter.toJson(writer, value.encryptionAlgorithm)
        writer.name("__encryption_key_id__")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("__encryption_public_key__")
        stringAdapter.toJson(writer, value.encryptionPublicKey)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OracleService.Settings)"
}
