/*
 * Converts Segment values to and from a JSON object with the keys "name" and "weight", both
 * required. Reading accepts the keys in any order, skips unknown keys, and fails on an explicit
 * null or on an absent key. Writing always emits both keys in that fixed order.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OracleService_BrimeDex_Experiment_SegmentJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.BrimeDex.Experiment.Segment>() {

    /**
     * selectName returns each name's position here: 0 for "name", 1 for "weight", and -1 for any
     * other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("name", "weight")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "weight")

    override fun fromJson(reader: JsonReader): OracleService.BrimeDex.Experiment.Segment {
        var name: String? = null
        var weight: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> weight = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("weight", "weight", reader)
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object has been consumed, so a missing key is
        // reported with the reader's path after the closing brace.
        return OracleService.BrimeDex.Experiment.Segment(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OracleService.BrimeDex.Experiment.Segment?): kotlin.Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("weight")
        doubleAdapter.toJson(writer, value.weight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OracleService.BrimeDex.Experiment.Segment)"
}
