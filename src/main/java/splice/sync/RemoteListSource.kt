package splice.sync

import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * A remote list of names.
 */
interface RemoteListSource {
  /**
   * Fetch a list of raw names.
   */
  suspend fun fetchNames(): Either<SpliceError, List<String>>

  /**
   * Save a raw name.
   * @param name The name to save.
   * @return either Either.Error or Unit if the operation was successful.
   */
  suspend fun saveName(name: String): Either<SpliceError, Unit>
}
