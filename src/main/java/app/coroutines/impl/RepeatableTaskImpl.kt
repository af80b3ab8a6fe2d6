/*
 * Lets concurrent fetch() callers share one run of block: a caller reuses the pending Deferred if
 * there is one, or else starts one, and the slot is cleared when the run ends so later calls run
 * block again.
 */
package app.coroutines.impl

import concurrency.DispatcherProvider
import concurrency.Fetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RepeatableTaskImpl<T>(
    dispatcherProvider: DispatcherProvider,
    private val block: suspend () -> T,
) : Fetcher<T> {
    private var deferred: Deferred<T>? = null

    private val scope = CoroutineScope(dispatcherProvider.io() + SupervisorJob())
    private val mutex = Mutex()

    // callers arriving while a run is in progress share its result
    override suspend fun fetch(): T {
        val currentJob = mutex.withLock {
            deferred ?: scope.async {
                try {
                    block()
                } finally {
                    // Taking the lock keeps this reset from interleaving with a caller reading or
                    // setting deferred.
                    mutex.withLock { deferred = null }
                }
            }.also { deferred = it }
        }
        return currentJob.await()
    }
}
