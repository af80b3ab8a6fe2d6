/*
 * Converts PromoCodeRedemptionResponse to and from a JSON object with Moshi, using the keys
 * "promotion_id", "me" and "rawBody", each handled by its own delegate adapter built once in the
 * constructor. fromJson gathers values into locals and requires promotion_id to be present and
 * non-null. It then builds the object and overwrites me and rawBody only when the JSON supplied
 * them, otherwise leaving the values the constructor set. toJson always writes all three keys.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OracleService_Users_PromoCodeRedemptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleService.Users.PromoCodeRedemptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("promotion_id", "me", "rawBody")

  private val promotionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promotionId")

  private val meAdapter: JsonAdapter<OracleService.User> = moshi.adapter(OracleService.User::class.java, emptySet(), "me")

  private val rawBodyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawBody")

  override fun fromJson(reader: JsonReader): OracleService.Users.PromoCodeRedemptionResponse {
    var promotionId: String? = null
    var me: OracleService.User? = null
    var rawBodyValue: String? = null
    // This flag separates an explicit JSON null for rawBody from an absent key, because
    // rawBodyValue alone is null in both cases.
    var rawBodySet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> promotionId = promotionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promotionId", "promotion_id", reader)
        1 -> me = meAdapter.fromJson(reader) ?: throw Util.unexpectedNull("me", "me", reader)
        2 -> {
          rawBodyValue = rawBodyAdapter.fromJson(reader)
          rawBodySet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OracleService.Users.PromoCodeRedemptionResponse(
        promotionId = promotionId ?: throw Util.missingProperty("promotionId", "promotion_id", reader)
    ).apply {
      // A missing "me" keeps the constructor's value; an explicit null never gets here because the
      // branch for index 1 throws on it.
      this.me = me ?: this.me
      // With {"promotion_id":"p","rawBody":null}, rawBodySet is true, so rawBody becomes null and
      // replaces the constructor's value.
      this.rawBody = if (rawBodySet) rawBodyValue else this.rawBody
    }
  }

  override fun toJson(writer: JsonWriter, value_: OracleService.Users.PromoCodeRedemptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promotion_id")
    promotionIdAdapter.toJson(writer, value_.promotionId)
    writer.name("me")
    meAdapter.toJson(writer, value_.me)
    writer.name("rawBody")
    rawBodyAdapter.toJson(writer, value_.rawBody)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OracleService.Users.PromoCodeRedemptionResponse)"
}
