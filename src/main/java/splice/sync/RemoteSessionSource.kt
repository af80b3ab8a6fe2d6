package splice.sync

import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * A remote list source that also creates and updates data.
 */
interface RemoteSessionSource : RemoteListSource {
  /**
   * Check if the remote storage is in an active state.
   */
  fun isActive(): Boolean

  /**
   * Update data.
   * @param name The name of the data to update.
   * @param value The data value.
   * @param enabled Is enabled or not.
   * @param extra Extra information.
   * @return the resulting string.
   */
  suspend fun update(name: String, value: String, enabled: Boolean, extra: String): Either<SpliceError, String>

  /**
   * Create data.
   * @param name The name of the data to create.
   * @param value The data value.
   * @param extra Extra information.
   * @return the resulting string.
   */
  suspend fun create(name: String, value: String, extra: String): Either<SpliceError, String>

  /**
   * Verify if a value is present.
   * @param key The key used for querying.
   * @return true if value is present, false if not.
   */
  suspend fun isPresent(key: String): Boolean
}
