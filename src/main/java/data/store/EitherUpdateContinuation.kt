/*
 * Passes the block straight to updateData and returns the stored value.
 */
package data.store

import androidx.datastore.core.DataStore

internal suspend fun <T> DataStore<T>.EitherUpdateContinuation(
    block: suspend (T) -> T,
): T {
    return updateData { block(it) }
}
