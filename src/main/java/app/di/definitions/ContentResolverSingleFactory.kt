/*
 * Builds a ProjectFilePathHandlerImpl around the application's ContentResolver, with the
 * Dispatchers provider and the EventLogger resolved from the same Koin scope.
 */
package app.di.definitions

import analytics2.EventLogger
import app.export.filesystem.ProjectFilePathHandlerImpl
import concurrency.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentResolverSingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // androidApplication() only works if Koin was started with an Application, and any passed
        // parameters are ignored.
        return ProjectFilePathHandlerImpl(
            contentResolver = scopeContext.androidApplication().contentResolver,
            dispatcherProvider = scopeContext.get<Dispatchers>(),
            logger = scopeContext.get<EventLogger>()
        )
    }
}
