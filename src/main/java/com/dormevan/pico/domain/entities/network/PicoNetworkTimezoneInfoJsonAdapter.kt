/*
 * Converts PicoNetworkTimezoneInfo to and from a JSON object with the keys seconds, name and
 * daylight_saving through Moshi. The constructor gets one delegate adapter per property from the
 * given Moshi. fromJson reads keys in any order into nullable locals and builds the object only
 * after the closing brace. toJson writes the three keys in a fixed order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PicoNetworkTimezoneInfoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PicoNetworkTimezoneInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("seconds", "name",
			"daylight_saving")

	private val secondsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"seconds")

	private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"name")

	private val daylightSavingAdapter: JsonAdapter<Boolean> =
			moshi.adapter(Boolean::class.java, emptySet(), "daylightSaving")

	override fun fromJson(reader: JsonReader): PicoNetworkTimezoneInfo {
		var seconds: Int? = null
		var name: String? = null
		var daylightSaving: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the key's index within options, so the branch numbers must follow
			// that order. A result of -1 means an unlisted key, and both its name and its value
			// are skipped. A repeated key overwrites the earlier value, and an explicit JSON null
			// throws.
			when (reader.selectName(options)) {
				0 -> seconds = secondsAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("seconds", "seconds", reader)
				1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
						"name", reader)
				2 -> daylightSaving = daylightSavingAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("daylightSaving", "daylight_saving", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An empty object fails on seconds first, because the arguments are checked in order.
		return PicoNetworkTimezoneInfo(
				seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
				name = name ?: throw Util.missingProperty("name", "name", reader),
				daylightSaving = daylightSaving ?: throw
				Util.missingProperty("daylightSaving", "daylight_saving", reader)
		)
	}

	/**
	 * The keys are written in the same order as the options, so output that is read back parses
	 * into an equal set of values.
	 */
	override fun toJson(writer: JsonWriter, value: PicoNetworkTimezoneInfo?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("seconds")
		secondsAdapter.toJson(writer, value.seconds)
		writer.name("name")
		nameAdapter.toJson(writer, value.name)
		writer.name("daylight_saving")
		daylightSavingAdapter.toJson(writer, value.daylightSaving)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(PicoNetworkTimezoneInfo)"
}
