package app.state

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A [StateFlow] that maps the state obtained from another [StateFlow] with [transform].
 *
 * The last input value and its transformed value are cached, so [transform] is applied again
 * only when the value of [source] changes.
 */
class DerivedState<T, R>(
    private val source: StateFlow<T>,
    private val transform: (T) -> R,
) : StateFlow<R> {
    /**
     * Computed eagerly, so transform runs once when this object is constructed.
     */
    private var cache: Pair<T, R> = compute()

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        // Every source emission makes the collector read value, which recomputes only when the
        // input changed.
        source.collect { collector.emit(value) }
    }

    override val replayCache: List<R>
        get() = listOf(value)

    private fun compute(): Pair<T, R> = Pair(source.value, transform(source.value))

    override val value: R
        get() {
            // Compared with equals, so a new but equal source value reuses the cached result.
            if (cache.first != source.value) {
                cache = compute()
            }
            return cache.second
        }
}
