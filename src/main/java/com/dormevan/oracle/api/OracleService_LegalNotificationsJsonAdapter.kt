/*
 * Converts OracleService.LegalNotifications to and from a JSON object with two boolean keys.
 * fromJson clears one mask bit per key read and builds through the primary constructor when both
 * arrived. If either key is missing, it calls a reflectively found constructor that takes the mask
 * and a marker, so declared defaults fill the gaps. That constructor is cached in a volatile field
 * for reuse, and toJson writes both keys in a fixed order.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class OracleService_LegalNotificationsJsonAdapter(moshi: Moshi) :
        JsonAdapter<OracleService.LegalNotifications>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "to_notify_privacy_policy",
          "to_notify_terms_of_service"
  )

  /**
   * A single primitive boolean adapter decodes and encodes both properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
          moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "toNotifyPrivacyPolicy")

  /**
   * The field is filled lazily without a lock; volatile makes the cached constructor visible to
   * other threads once stored.
   */
  @Volatile
  private var defaultsConstructor: Constructor<OracleService.LegalNotifications>? = null

  override fun fromJson(reader: JsonReader): OracleService.LegalNotifications {
    var toNotifyPrivacyPolicy: Boolean = false
    var toNotifyTermsOfService: Boolean = false
    // Each cleared bit marks a property that was read from the JSON
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of becoming false; only absence of the key leads to the
          // declared default.
          toNotifyPrivacyPolicy = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("toNotifyPrivacyPolicy",
                          "to_notify_privacy_policy", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          toNotifyTermsOfService = booleanAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("toNotifyTermsOfService",
                          "to_notify_terms_of_service", reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The value -4 is -1 with the low two bits cleared (binary ...11111100), meaning both keys
    // were read.
    if (mask == -4) {
      return OracleService.LegalNotifications(
              toNotifyPrivacyPolicy = toNotifyPrivacyPolicy,
              toNotifyTermsOfService = toNotifyTermsOfService
      )
    }
    // Some properties are missing: let the synthetic constructor apply their defaults
    val constructor = defaultsConstructor ?: OracleService.LegalNotifications::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { defaultsConstructor = it }
    // For example, JSON {'to_notify_privacy_policy': true} leaves the mask at -1 and not 1 = -2.
    // The still-set bit 2 makes the constructor default toNotifyTermsOfService, while the read
    // value true is kept.
    return constructor.newInstance(toNotifyPrivacyPolicy, toNotifyTermsOfService, mask, null)
  }

  /**
   * Both keys are always written, so this output parses back through the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: OracleService.LegalNotifications?) {
    val value_ = Objects.requireNonNull<OracleService.LegalNotifications>(
            value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("to_notify_privacy_policy")
    booleanAdapter.toJson(writer, value_.toNotifyPrivacyPolicy)
    writer.name("to_notify_terms_of_service")
    booleanAdapter.toJson(writer, value_.toNotifyTermsOfService)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OracleService.LegalNotifications)"
}
