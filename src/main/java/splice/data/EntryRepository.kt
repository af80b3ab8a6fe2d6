package splice.data

import app.editor.model.ProjectPreferences
import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * Entry repository.
 */
interface EntryRepository {
  /**
   * Fetch an entry of data.
   * @param key The key of the entry.
   * @return The entry of data.
   */
  suspend fun fetch(key: String): Either<Throwable, ProjectPreferences>

  /**
   * Save an entry of data.
   * @param entry The entry of data.
   * @return either Either.Error or Unit if the operation was successful.
   */
  suspend fun save(entry: ProjectPreferences): Either<SpliceError, Unit>
}
