package app.datastore

import androidx.datastore.core.DataStore
import base.functional.Either
import base.functional.mapLeft
import base.functional.suspendRunCatching

/**
 * Updates the stored data with [transform]; a failure to read, transform or write comes back as
 * an Error and leaves the stored data unchanged.
 */
suspend fun <T> DataStore<T>.updateDataCatching(transform: suspend (T) -> T): Either<Throwable, T> =
    suspendRunCatching { updateData(transform) }

/**
 * Like [updateDataCatching], for a transform that can itself fail: an Error from [transform]
 * cancels the write and is returned as is.
 */
suspend fun <T> DataStore<T>.updateDataEither(transform: suspend (T) -> Either<Throwable, T>): Either<Throwable, T> =
    suspendRunCatching {
        updateData { current ->
            when (val result = transform(current)) {
                is Either.Success -> result.value
                is Either.Error -> throw TransformFailure(result.error)
            }
        }
    }.mapLeft { (it as? TransformFailure)?.error ?: it }

/** Carries the transform's own error out of updateData. */
private class TransformFailure(val error: Throwable) : Exception(error)
