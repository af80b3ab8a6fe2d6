/*
 * Wraps a main dispatcher that is built lazily by a MainDispatcherFactory and forwards
 * dispatching, immediate lookup and delay scheduling to it. Every forwarding member reads the
 * dispatcher getter, which returns the cached delegate or asks the factory for a new one with an
 * empty list. If creation throws, the factory's error hint runs and the exception propagates, so
 * nothing is cached and the next call tries again.
 */
package app.coroutines.dispatch

import dispatchers.MissingMainDispatcher

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

import kotlin.coroutines.CoroutineContext

class DelegatingMainDispatcher(val factory: MainDispatcherFactory) : MainCoroutineDispatcher(),
    Delay {
    var delegate: CoroutineDispatcher? = null
    override fun dispatch(context: CoroutineContext, block: Runnable): Unit =
        dispatcher.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        dispatcher.isDispatchNeeded(context)

    /**
     * Falls back to this wrapper when the delegate is not a MainCoroutineDispatcher.
     */
    override val immediate: MainCoroutineDispatcher
        get() = (dispatcher as? MainCoroutineDispatcher)?.immediate ?: this

    val dispatcher: CoroutineDispatcher
        get() {
            delegate?.let { return it }
            val created = try {
                factory.createDispatcher(emptyList())
            } catch (e: Throwable) {
                factory.hintOnError()
                throw e
            }
            // The created dispatcher is kept only when this instance is not a missing-dispatcher placeholder.
            if ((this as Any) !is MissingMainDispatcher) {
                delegate = created
            }
            return created
        }

    /**
     * Delegates that do not implement Delay use DefaultDelay for timing.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
        ((dispatcher as? Delay) ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, continuation)

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        ((dispatcher as? Delay) ?: DefaultDelay).invokeOnTimeout(timeMillis, block, context)
}
