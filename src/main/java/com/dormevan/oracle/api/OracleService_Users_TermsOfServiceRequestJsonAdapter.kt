/*
 * Reads and writes TermsOfServiceRequest as a JSON object with a single "version" key, through a
 * String adapter taken from Moshi. fromJson throws when version is null or missing and skips every
 * other key. toJson rejects a null value unless the adapter is wrapped with nullSafe().
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OracleService_Users_TermsOfServiceRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleService.Users.TermsOfServiceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version")

  private val versionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

  override fun fromJson(reader: JsonReader): OracleService.Users.TermsOfServiceRequest {
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, which can only be 0 here, or
      // -1 for any other key, whose name and value are then skipped.
      when (reader.selectName(options)) {
        0 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OracleService.Users.TermsOfServiceRequest(
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OracleService.Users.TermsOfServiceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OracleService.Users.TermsOfServiceRequest)"
}
