package util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Helpers the generated JSON adapters call to write several properties in a row.
 */
object JsonWriterHelpers {
    /**
     * Writes [value] with [adapter], then the name of the property that follows it.
     */
    @JvmStatic
    fun writeIntAndName(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }
}
