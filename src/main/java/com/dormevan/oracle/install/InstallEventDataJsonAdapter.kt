/*
 * Maps InstallEventData to and from a JSON object with six snake_case keys, each decoded by one of
 * four delegate adapters obtained from Moshi. fromJson walks the object once and stores each
 * recognised value in a nullable local. After the closing brace it checks that the four required
 * fields were present, and passes the two optional version strings through as they are. Both
 * DataOrigin fields share a single adapter, and so do both optional strings. toJson writes all six
 * keys in the same order as the options list.
 */
package com.dormevan.oracle.install

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import data.origin.DataOrigin

public class InstallEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<InstallEventData>() {
  /**
   * The order of these names fixes the indices matched in fromJson: 0 is installed_before_pico, 1
   * and 2 are the two persistent id statuses, 3 is new_app_version, and 4 and 5 are the old
   * versions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("installed_before_pico",
      "backup_persistent_id_status", "non_backup_persistent_id_status", "new_app_version",
      "old_app_version", "old_bundle_version")

  private val installedBeforePicoAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "installedBeforePico")

  private val backupPersistentIdStatusAdapter: JsonAdapter<DataOrigin> =
      moshi.adapter(DataOrigin::class.java, emptySet(), "backupPersistentIdStatus")

  private val newAppVersionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "newAppVersion")

  /**
   * Typed as String? so a JSON null yields null instead of throwing, which makes old_app_version
   * and old_bundle_version optional.
   */
  private val optionalStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "oldAppVersion")

  public override fun fromJson(reader: JsonReader): InstallEventData {
    var installedBeforePico: Boolean? = null
    var backupPersistentIdStatus: DataOrigin? = null
    var nonBackupPersistentIdStatus: DataOrigin? = null
    var newAppVersion: String? = null
    var oldAppVersion: String? = null
    var oldBundleVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          installedBeforePico = installedBeforePicoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("installedBeforePico", "installed_before_pico", reader)
        }
        1 -> {
          backupPersistentIdStatus = backupPersistentIdStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backupPersistentIdStatus",
              "backup_persistent_id_status", reader)
        }
        2 -> {
          // The non-backup status reuses the backup status adapter, since both fields are
          // DataOrigin values.
          nonBackupPersistentIdStatus = backupPersistentIdStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nonBackupPersistentIdStatus",
              "non_backup_persistent_id_status", reader)
        }
        3 -> {
          newAppVersion = newAppVersionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newAppVersion", "new_app_version", reader)
        }
        // A JSON null and a missing key both leave these locals null, and no error is raised for
        // either.
        4 -> oldAppVersion = optionalStringAdapter.fromJson(reader)
        5 -> oldBundleVersion = optionalStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields are detected only here, after the whole object has been consumed, so
    // a null value fails during the read loop while an absent key fails at construction, and both
    // errors name the Kotlin property and the JSON key.
    return InstallEventData(
        installedBeforePico = installedBeforePico ?:
            throw Util.missingProperty("installedBeforePico", "installed_before_pico", reader),
        backupPersistentIdStatus = backupPersistentIdStatus ?:
            throw Util.missingProperty("backupPersistentIdStatus", "backup_persistent_id_status",
            reader),
        nonBackupPersistentIdStatus = nonBackupPersistentIdStatus ?:
            throw Util.missingProperty("nonBackupPersistentIdStatus",
            "non_backup_persistent_id_status", reader),
        newAppVersion = newAppVersion ?: throw Util.missingProperty("newAppVersion",
            "new_app_version", reader),
        oldAppVersion = oldAppVersion,
        oldBundleVersion = oldBundleVersion
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InstallEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("installed_before_pico")
    installedBeforePicoAdapter.toJson(writer, value_.installedBeforePico)
    writer.name("backup_persistent_id_status")
    backupPersistentIdStatusAdapter.toJson(writer, value_.backupPersistentIdStatus)
    writer.name("non_backup_persistent_id_status")
    backupPersistentIdStatusAdapter.toJson(writer, value_.nonBackupPersistentIdStatus)
    writer.name("new_app_version")
    newAppVersionAdapter.toJson(writer, value_.newAppVersion)
    writer.name("old_app_version")
    // A null old version is handed to the nullable adapter instead of being rejected like the
    // required fields.
    optionalStringAdapter.toJson(writer, value_.oldAppVersion)
    writer.name("old_bundle_version")
    optionalStringAdapter.toJson(writer, value_.oldBundleVersion)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(InstallEventData)"
}
