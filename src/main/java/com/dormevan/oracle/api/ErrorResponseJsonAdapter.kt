/*
 * Converts ErrorResponse to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson matches each key against options by position and hands each value to a cached per-type
 * adapter. Unknown keys are skipped. toJson writes the same four keys in a fixed order. Because
 * httpCode is not a constructor parameter, it is collected separately and assigned to the built
 * object only when its key appeared.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "error",
      "message",
      "error_code", 
      "httpCode"
  )

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "error")
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")
  /**
   * The same nullable Int adapter decodes and encodes both error_code and httpCode.
   */
  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var error: Boolean = false
    var message: String? = null
    var errorCode: Int? = null
    var httpCode: Int? = null
    // This flag separates an absent httpCode key from one present with null; only a present key
    // leads to the assignment after construction.
    var httpCodeSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for error throws instead of falling back to false; only an absent key keeps
        // the local default of false.
        0 -> error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> errorCode = intAdapter.fromJson(reader)
        3 -> {
          httpCodeSet = true
          httpCode = intAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The object is built from the three constructor values first, and httpCode is copied onto it
    // afterwards because the constructor cannot take it.
    return ErrorResponse(error = error, message = message, errorCode = errorCode).also {
      if (httpCodeSet) it.httpCode = httpCode
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    val value_ = Objects.requireNonNull<ErrorResponse>(
        value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("error")
    booleanAdapter.toJson(writer, value_.error)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("error_code")
    intAdapter.toJson(writer, value_.errorCode)
    // httpCode is always written, as null when unset, so parsing this output sets httpCodeSet and
    // assigns the value back.
    writer.name("httpCode")
    intAdapter.toJson(writer, value_.httpCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}
