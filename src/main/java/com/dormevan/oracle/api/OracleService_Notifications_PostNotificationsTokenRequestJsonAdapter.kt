/*
 * Converts OracleService.Notifications.PostNotificationsTokenRequest to and from a JSON object
 * whose only recognised key is token. Unlike the defaulting adapters, token is mandatory here:
 * fromJson throws on a null value and on a missing key, and ignores any other keys.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class OracleService_Notifications_PostNotificationsTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.Notifications.PostNotificationsTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun fromJson(reader: JsonReader): OracleService.Notifications.PostNotificationsTokenRequest {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present null throws unexpectedNull here. This is separate from the missingProperty
        // error raised after the loop when the key never appears.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // No defaults constructor is involved; if token appears more than once, each read overwrites
    // the last, so the final value wins.
    return OracleService.Notifications.PostNotificationsTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OracleService.Notifications.PostNotificationsTokenRequest?) {
    val value_ = Objects.requireNonNull<OracleService.Notifications.PostNotificationsTokenRequest>(
        value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OracleService.Notifications.PostNotificationsTokenRequest)"
}
