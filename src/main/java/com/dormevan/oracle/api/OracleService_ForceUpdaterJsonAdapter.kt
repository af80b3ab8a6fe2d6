/*
 * Reads and writes OracleService.ForceUpdater as a JSON object with three keys. fromJson records
 * in a bitmask which keys it has seen. When all three arrived, it calls the primary constructor
 * directly. Otherwise it reflectively looks up the constructor that also takes the mask and a
 * marker argument, and lets that constructor apply declared defaults. The reflected constructor is
 * cached in a volatile field and reused on later calls, and toJson always writes every key.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class OracleService_ForceUpdaterJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.ForceUpdater>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "suggested_build_version",
      "suggested_update_frequency",
      "action"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "suggestedVersion")
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "suggestedUpdateAlertFrequency")
  private val actionAdapter: JsonAdapter<OracleService.ForceUpdater.Action> =
      moshi.adapter(OracleService.ForceUpdater.Action::class.java, emptySet(), "action")

  /**
   * The field is filled without a lock: two threads may both look the constructor up, and volatile
   * makes whichever reference is stored visible to other threads.
   */
  @Volatile
  private var defaultsConstructor: Constructor<OracleService.ForceUpdater>? = null

  override fun fromJson(reader: JsonReader): OracleService.ForceUpdater {
    var suggestedVersion: String? = null
    // A primitive local needs a placeholder; if the key is missing, its set mask bit tells the
    // defaults constructor to use the declared default instead of this 0.0.
    var suggestedUpdateAlertFrequency: Double = 0.0
    var action: OracleService.ForceUpdater.Action? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws rather than leaving the bit set; only an absent key can
          // fall back to a default.
          suggestedVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestedVersion", "suggested_build_version", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          suggestedUpdateAlertFrequency = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestedUpdateAlertFrequency",
              "suggested_update_frequency", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The value -8 is -1 with the low three bits cleared (binary ...11111000), which means all
    // three keys were read and the !! assertions below hold.
    if (mask == -8) {
      return OracleService.ForceUpdater(
          suggestedVersion = suggestedVersion!!,
          suggestedUpdateAlertFrequency = suggestedUpdateAlertFrequency,
          action = action!!
      )
    }
    // Some properties are missing: let the synthetic constructor apply their defaults
    val constructor = defaultsConstructor ?: OracleService.ForceUpdater::class.java.getDeclaredConstructor(
        String::class.java, Double::class.javaPrimitiveType, OracleService.ForceUpdater.Action::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { defaultsConstructor = it }
    // For example, if only action was read, the mask is -1 and not 4 = -5, so bits 1 and 2 stay
    // set. The constructor then supplies defaults for suggestedVersion and
    // suggestedUpdateAlertFrequency, and the trailing null fills the marker parameter.
    return constructor.newInstance(suggestedVersion, suggestedUpdateAlertFrequency, action, mask, null)
  }

  /**
   * Every property is written even when it holds its default, so parsing this output takes the
   * direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: OracleService.ForceUpdater?) {
    val value_ = Objects.requireNonNull<OracleService.ForceUpdater>(
        value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("suggested_build_version")
    stringAdapter.toJson(writer, value_.suggestedVersion)
    writer.name("suggested_update_frequency")
    doubleAdapter.toJson(writer, value_.suggestedUpdateAlertFrequency)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OracleService.ForceUpdater)"
}
