package app.di.definitions

import analytics.tracking.PicoMetricsLogger
import concurrency.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PicoMetricsLogger on the Dispatchers registered in this scope. Lookup throws if
 * none is bound.
 */
internal object EditorConfigDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val dispatchers: Dispatchers = p1.get(Dispatchers::class, null, null)
        return PicoMetricsLogger(dispatchers)
    }
}
