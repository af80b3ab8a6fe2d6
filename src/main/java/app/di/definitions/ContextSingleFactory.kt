/*
 * Builds a FileScannerImpl from the Koin-held Android context, the EventLogger and the Dispatchers
 * provider, all resolved from the scope that invokes it.
 */
package app.di.definitions

import analytics2.EventLogger
import app.export.filesystem.FileScannerImpl
import concurrency.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextSingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // Each get call fails if no definition of that type is registered in the scope.
        return FileScannerImpl(
            context = scopeContext.androidContext(),
            eventLogger = scopeContext.get<EventLogger>(),
            dispatcherProvider = scopeContext.get<Dispatchers>()
        )
    }
}
