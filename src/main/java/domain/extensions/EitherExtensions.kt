/*
 * Maps a successful list concurrently with a suspending block and drops results that are null. An
 * error is returned as it is.
 */
package domain.extensions

import base.functional.Either
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun <L, T, R> Either<L, List<T>>.pMapNotNull(block: suspend (T) -> R?): Either<L, List<R>> {
    return coroutineScope {
        when (this@pMapNotNull) {
            is Either.Error -> this@pMapNotNull
            is Either.Success -> {
                // Each item gets its own async child. awaitAll keeps the input order, and if one
                // block throws, coroutineScope cancels the others and throws again.
                Either.Success(this@pMapNotNull.value.map { item -> async { block(item) } }.awaitAll().filterNotNull())
            }
        }
    }
}
