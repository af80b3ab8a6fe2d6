/*
 * Settles the future from the job's completion cause. A null cause requires the future to be done
 * already, a cancellation cancels it, and other errors are passed on.
 */
package app.work

import java.util.concurrent.CancellationException

internal class DeferredFutureHandler<R>(private val future: DeferredFuture<R>) :
    Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            // require throws IllegalArgumentException if the job ended normally but nothing
            // completed the future.
            require(future.underlying.isDone)
        } else if (cause is CancellationException) {
            future.underlying.cancel(true)
        } else {
            // Unwraps one level. For example, a wrapper whose cause is X passes X, and an
            // exception with no cause passes itself.
            future.underlying.k(cause.cause ?: cause)
        }
    }
}
