/*
 * Converts OracleService.OracleResponse, which combines settings, user, products, force-update and
 * legal-notice sections, to and from JSON. Each section goes through the adapter Moshi returns for
 * its type, so ForceUpdater and LegalNotifications use their own mask-and-defaults logic. fromJson
 * clears one mask bit per key read. If all six keys appear, it uses the primary constructor;
 * otherwise a cached reflective constructor receives the mask and applies declared defaults.
 * toJson writes all six keys, including rawBody, in a fixed order.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class OracleService_OracleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OracleService.OracleResponse>() {
  /**
   * Positions 0 to 5 match the when branches and the mask bits 0x1 to 0x20. The key me feeds the
   * property named me, although the local is called user.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "settings",
      "me",
      "products",
      "force_updater",
      "legal_notifications",
      "rawBody"
  )

  private val settingsAdapter: JsonAdapter<OracleService.Settings> =
      moshi.adapter(OracleService.Settings::class.java, emptySet(), "settings")
  private val userAdapter: JsonAdapter<OracleService.User> =
      moshi.adapter(OracleService.User::class.java, emptySet(), "me")
  private val productsAdapter: JsonAdapter<OracleService.Products> =
      moshi.adapter(OracleService.Products::class.java, emptySet(), "products")
  private val forceUpdaterAdapter: JsonAdapter<OracleService.ForceUpdater> =
      moshi.adapter(OracleService.ForceUpdater::class.java, emptySet(), "forceUpdater")
  private val legalNotificationsAdapter: JsonAdapter<OracleService.LegalNotifications> =
      moshi.adapter(OracleService.LegalNotifications::class.java, emptySet(), "legalNotifications")
  /**
   * rawBody is the only nullable property, so its adapter is typed String? and accepts a JSON
   * null.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "rawBody")

  /**
   * The field is cached lazily without a lock; volatile publishes the stored reference to other
   * threads.
   */
  @Volatile
  private var defaultsConstructor: Constructor<OracleService.OracleResponse>? = null

  override fun fromJson(reader: JsonReader): OracleService.OracleResponse {
    var settings: OracleService.Settings? = null
    var user: OracleService.User? = null
    var products: OracleService.Products? = null
    var forceUpdater: OracleService.ForceUpdater? = null
    var legalNotifications: OracleService.LegalNotifications? = null
    var rawBody: String? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // Every section except rawBody rejects a JSON null by throwing, while a missing key only
          // leaves its bit set for the defaults path.
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("me", "me", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          forceUpdater = forceUpdaterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdater", "force_updater", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          legalNotifications = legalNotificationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalNotifications", 
              "legal_notifications", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          // A JSON null is stored as is, yet the key still counts as read and clears bit 0x20.
          rawBody = stringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The value -64 is -1 with the six low bits cleared (binary ...11000000), which means every
    // key, rawBody included, was read.
    if (mask == -64) {
      // The !! assertions hold because each cleared bit means its local was assigned a non-null
      // value; rawBody is passed through as read.
      return OracleService.OracleResponse(
          settings = settings!!,
          me = user!!,
          products = products!!,
          forceUpdater = forceUpdater!!,
          legalNotifications = legalNotifications!!,
          rawBody = rawBody
      )
    }
    // Some properties are missing: let the synthetic constructor apply their defaults
    val constructor = defaultsConstructor ?: OracleService.OracleResponse::class.java.getDeclaredConstructor(
        OracleService.Settings::class.java, OracleService.User::class.java, OracleService.Products::class.java,
        OracleService.ForceUpdater::class.java, OracleService.LegalNotifications::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { defaultsConstructor = it }
    // For example, a body lacking only rawBody gives a mask of -1 and not 0x1f = -32, so only bit
    // 0x20 stays set and the constructor supplies rawBody's default. Missing non-null sections
    // reach the constructor as null with their bits set.
    return constructor.newInstance(settings, user, products, forceUpdater, legalNotifications, rawBody, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: OracleService.OracleResponse?) {
    val value_ = Objects.requireNonNull<OracleService.OracleResponse>(
        value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("settings")
    settingsAdapter.toJson(writer, value_.settings)
    writer.name("me")
    userAdapter.toJson(writer, value_.me)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("force_updater")
    forceUpdaterAdapter.toJson(writer, value_.forceUpdater)
    writer.name("legal_notifications")
    legalNotificationsAdapter.toJson(writer, value_.legalNotifications)
    // rawBody is written back under its own key, so parsing this output restores it rather than
    // taking a default.
    writer.name("rawBody")
    stringAdapter.toJson(writer, value_.rawBody)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OracleService.OracleResponse)"
}
