/*
 * Reads and writes PicoNetworkUser as a JSON object with the keys ids, info and additional_info
 * using Moshi. Each property has its own delegate adapter, obtained once from Moshi at
 * construction. fromJson collects values into nullable locals while it scans the keys, then builds
 * the user after the object closes. toJson emits the keys in a fixed order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PicoNetworkUserJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PicoNetworkUser>() {
	private val options: JsonReader.Options = JsonReader.Options.of("ids", "info",
			"additional_info")

	/**
	 * Map<String, String> needs a parameterized type, because a plain Map class would lose its key
	 * and value types.
	 */
	private val idsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
			Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
			emptySet(), "ids")

	private val infoAdapter: JsonAdapter<PicoNetworkBaseUserInfo> =
			moshi.adapter(PicoNetworkBaseUserInfo::class.java, emptySet(), "info")

	/**
	 * With Any as the value type, Moshi's built-in object adapter yields maps, lists, strings,
	 * booleans, and numbers as Double.
	 */
	private val additionalInfoAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
			Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
			emptySet(), "additionalInfo")

	override fun fromJson(reader: JsonReader): PicoNetworkUser {
		var ids: Map<String, String>? = null
		var info: PicoNetworkBaseUserInfo? = null
		var additionalInfo: Map<String, Any>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Branches 0 to 2 follow the order of options, and unknown keys are skipped whole,
			// nested values included.
			when (reader.selectName(options)) {
				0 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
						reader)
				1 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
						"info", reader)
				2 -> additionalInfo = additionalInfoAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("additionalInfo", "additional_info", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If any of the three keys is absent, a JsonDataException names the Kotlin property and
		// the JSON key, checked in the order ids, info, additional_info.
		return PicoNetworkUser(
				ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
				info = info ?: throw Util.missingProperty("info", "info", reader),
				additionalInfo = additionalInfo ?: throw Util.missingProperty("additionalInfo",
						"additional_info", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: PicoNetworkUser?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("ids")
		idsAdapter.toJson(writer, value.ids)
		writer.name("info")
		infoAdapter.toJson(writer, value.info)
		writer.name("additional_info")
		additionalInfoAdapter.toJson(writer, value.additionalInfo)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(PicoNetworkUser)"
}
