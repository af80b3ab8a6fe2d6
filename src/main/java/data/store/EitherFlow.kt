/*
 * Adapts a flow so each upstream value is emitted wrapped in Either.Success; upstream exceptions
 * pass through uncaught.
 */
package data.store

import base.functional.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EitherFlow<T>(
    private val upstream: Flow<T>,
) : Flow<Either<Throwable, T>> {
    override suspend fun collect(collector: FlowCollector<Either<Throwable, T>>) {
        upstream.collect { collector.emit(Either.Success(it)) }
    }
}
