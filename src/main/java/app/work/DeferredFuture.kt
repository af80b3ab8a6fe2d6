/*
 * Adapts a job plus an underlying future into one future type. Construction registers a
 * DeferredFutureHandler with the job so that its completion settles the future. Every query, wait,
 * cancel and listener call is delegated to underlying.
 */
package app.work

import cr.j1_2
import cr.o1_2

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

internal class DeferredFuture<R> constructor(
    private val job: j1_2,
    val underlying: l2.c_2<R> = l2.c_2(),
) : bm.a_2<R> {

    /**
     * The cast throws ClassCastException if the job is any other implementation.
     */
    init {
        (job as o1_2).A0(false, true, DeferredFutureHandler(this))
    }

    override fun isCancelled(): Boolean {
        return underlying.l is l2.a_2.c_2
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): R {
        return underlying.get()
    }

    override fun get(
        timeout: Long,
        unit: TimeUnit,
    ): R {
        return underlying.get(timeout, unit)
    }

    override
    fun i(runnable: Runnable, executor: Executor) {
        underlying.i(runnable, executor)
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
