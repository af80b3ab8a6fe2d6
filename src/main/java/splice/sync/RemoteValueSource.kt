package splice.sync

import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * A remote list source that also provides a single value.
 */
interface RemoteValueSource : RemoteListSource {
  /**
   * Fetch the value.
   * @return the data wrapped in either Either.Error or Either.Success
   */
  suspend fun fetchValue(): Either<SpliceError, String>
}
