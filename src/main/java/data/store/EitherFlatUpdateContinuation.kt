/*
 * Runs a DataStore update through a block returning Either. An Error is thrown, which aborts the
 * update; a Success value is stored and returned.
 */
package data.store

import androidx.datastore.core.DataStore
import base.functional.Either

internal suspend fun <T> DataStore<T>.EitherFlatUpdateContinuation(
    block: suspend (T) -> Either<Throwable, T>,
): T {
    return updateData {
        when (val result = block(it)) {
            is Either.Error -> throw result.error
            is Either.Success -> result.value
        }
    }
}
