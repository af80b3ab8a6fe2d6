/*
 * Wraps a throwable in Either.Error and emits it into the collector.
 */
package data.store

import base.functional.Either
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Either<Throwable, Any>>.EitherDataContinuation(
    error: Throwable,
) {
    emit(Either.Error(error))
}
