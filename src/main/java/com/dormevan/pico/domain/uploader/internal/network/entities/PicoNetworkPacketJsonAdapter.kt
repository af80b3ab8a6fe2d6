/*
 * Converts PicoNetworkPacket to and from JSON by hand, without reflection. Writing emits the three
 * keys in a fixed order through per-type delegate adapters. Reading walks the object once, matches
 * each name against a prebuilt options table, and fills nullable locals. The packet is built only
 * after the object closes. A field that was never seen raises missingProperty. A field given as
 * JSON null raises unexpectedNull.
 */
package com.dormevan.pico.domain.uploader.internal.network.entities

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [PicoNetworkPacket].
 */
internal class PicoNetworkPacketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PicoNetworkPacket>() {
  /**
   * Each name's position here is the index selectName returns, so reordering entries requires
   * matching changes to the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delta", "last_event_timestamp",
      "events")

  /**
   * The trailing string is the Kotlin property name that Moshi reports in error messages, not the
   * JSON key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "delta")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lastEventTimestamp")

  private val eventsAdapter: JsonAdapter<List<PicoNetworkEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PicoNetworkEvent::class.java),
      emptySet(), "events")

  public override fun toString(): String = "GeneratedJsonAdapter(PicoNetworkPacket)"

  public override fun toJson(writer: JsonWriter, value: PicoNetworkPacket?): Unit {
    // Nulls are refused rather than written as JSON null; callers needing that wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delta")
    intAdapter.toJson(writer, value.delta)
    writer.name("last_event_timestamp")
    doubleAdapter.toJson(writer, value.lastEventTimestamp)
    writer.name("events")
    eventsAdapter.toJson(writer, value.events)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): PicoNetworkPacket {
    reader.beginObject()
    var delta_: Int? = null
    var lastEventTimestamp_: Double? = null
    var events_: List<PicoNetworkEvent>? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          delta_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("delta", "delta", reader)
        }
        1 -> {
          lastEventTimestamp_ = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
              "lastEventTimestamp", "last_event_timestamp", reader)
        }
        2 -> {
          events_ = eventsAdapter.fromJson(reader) ?: throw unexpectedNull("events", "events",
              reader)
        }
      }
    }
    reader.endObject()
    // For example, {"delta":1,"events":[]} fails here on last_event_timestamp even though parsing
    // the object succeeded.
    return PicoNetworkPacket(
      delta = delta_ ?: throw missingProperty("delta", "delta", reader),
      lastEventTimestamp = lastEventTimestamp_ ?: throw missingProperty("lastEventTimestamp",
          "last_event_timestamp", reader),
      events = events_ ?: throw missingProperty("events", "events", reader)
    )
  }
}
