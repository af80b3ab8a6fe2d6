/*
 * Runs a background loop driven by delayProvider: on Idle it calls config.trigger() and parks
 * until start() runs again, and on Repeat it sleeps for config.measure's duration and asks again.
 * Only the first start() launches the loop; each later call sends a wake-up tick.
 */
package app.coroutines.impl

import concurrency.Conditioner
import concurrency.DispatcherProvider
import events.Event
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PeriodicDaemonImpl<DelayConditioner>(
    private val config: Event<DelayConditioner>,
    dispatcherProvider: DispatcherProvider,
    private val delayProvider: Conditioner.Producer<DelayConditioner>,
) : Conditioner {
    /**
     * A tick sent during a Repeat sleep stays buffered, so the next Idle skips parking; extra
     * ticks while one is pending are dropped.
     */
    private val ticks = Channel<Unit>(1)
    private val scope = CoroutineScope(dispatcherProvider.io())
    private var started = AtomicBoolean(false)

    // either unpark the daemon or start it
    override fun start() {
        if (!started.getAndSet(true)) {
            scope.launch {
                while (true) {
                    when (val state = delayProvider.produce()) {
                        is Conditioner.State.Idle -> {
                            config.trigger()
                            ticks.receive()
                        }
                        is Conditioner.State.Repeat -> delay(config.measure(state.delayConditioner))
                    }
                }
            }
        } else {
            ticks.trySend(Unit) // wake daemon
        }
    }
}
