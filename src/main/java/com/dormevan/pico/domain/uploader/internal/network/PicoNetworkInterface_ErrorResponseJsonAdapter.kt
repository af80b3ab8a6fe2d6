/*
 * Parses and writes PicoNetworkInterface.ErrorResponse as a JSON object with the keys message and
 * error_code. Each value goes to a Moshi adapter resolved at construction, and the response is
 * built only after the whole object has been read.
 */
package com.dormevan.pico.domain.uploader.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PicoNetworkInterface_ErrorResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PicoNetworkInterface.ErrorResponse>() {
	/**
	 * Index 0 is message and index 1 is error_code, matching the branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("message", "error_code")

	private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"message")

	private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"errorCode")

	override fun fromJson(reader: JsonReader): PicoNetworkInterface.ErrorResponse {
		var message: String? = null
		var errorCode: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
						"message", reader)
				// A non-integer error_code, such as 1.5, makes the Int adapter throw rather than
				// truncate.
				1 -> errorCode = errorCodeAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("errorCode", "error_code", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both keys are required, so a body with only message fails on errorCode.
		return PicoNetworkInterface.ErrorResponse(
				message = message ?: throw Util.missingProperty("message", "message", reader),
				errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader)
		)
	}

	/**
	 * Writing null directly throws; wrapping this adapter with nullSafe() writes a JSON null
	 * instead.
	 */
	override fun toJson(writer: JsonWriter, value: PicoNetworkInterface.ErrorResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message")
		messageAdapter.toJson(writer, value.message)
		writer.name("error_code")
		errorCodeAdapter.toJson(writer, value.errorCode)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(PicoNetworkInterface.ErrorResponse)"
}
