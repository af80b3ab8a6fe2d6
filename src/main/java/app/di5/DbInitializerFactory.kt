package app.di5

import analytics2.EventLogger
import concurrency.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DbInitializerFactory : Function2<Scope, ParametersHolder, DbInitializer> {
    /**
     * Needs the dispatchers and an EventLogger registered in the scope. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DbInitializer = DbInitializer(
        dispatcherProvider = p1.get<Dispatchers>(),
        eventLogger = p1.get<EventLogger>()
    )
}
