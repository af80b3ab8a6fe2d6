package app.di.definitions

import analytics.tracking.AsyncEventTracker
import concurrency.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an AsyncEventTracker on the DispatcherProvider registered in this scope. Lookup throws if
 * none is bound.
 */
internal object EditorConfigDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val dispatchers: DispatcherProvider = p1.get(DispatcherProvider::class, null, null)
        return AsyncEventTracker(dispatchers)
    }
}
