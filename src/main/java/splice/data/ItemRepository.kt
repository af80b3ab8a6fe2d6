package splice.data

import app.clip.ProjectDescription2
import app.editor.telemetry.SpliceError
import base.functional.Either
import kotlinx.coroutines.flow.Flow

/**
 * Item repository.
 */
interface ItemRepository {
  /**
   * Fetch an item of data.
   * @param key The key of the item.
   * @return The item of data.
   */
  suspend operator fun get(key: String): Either<SpliceError, ProjectDescription2>

  /**
   * Fetch all items of data.
   * @return A flow of all items of data.
   */
  fun getItems(): Either<SpliceError, Flow<List<ProjectDescription2>>>

  /**
   * Delete an item of data.
   * @param key The key of the item.
   * @return either Either.Error or Unit if the operation was successful.
   */
  suspend fun delete(key: String): Either<SpliceError, Unit>

  /**
   * Insert an item of data.
   * @param item The item of data.
   * @return either Either.Error or Unit if the operation was successful.
   */
  suspend fun insert(item: ProjectDescription2): Either<SpliceError, Unit>
}
