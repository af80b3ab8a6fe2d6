/*
 * Builds a MediaAssetLoaderImpl over the application's ContentResolver, with Dispatchers and
 * EventLogger taken from the Koin scope, wired the same way as the project file path handler.
 */
package app.di.definitions

import analytics2.EventLogger
import app.media.MediaAssetLoaderImpl
import concurrency.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryContentResolverFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // This needs Koin started with an Android Application, or androidApplication() fails;
        // caller parameters are ignored.
        return MediaAssetLoaderImpl(
            resolver = scopeContext.androidApplication().contentResolver,
            dispatcherProvider = scopeContext.get<Dispatchers>(),
            logger = scopeContext.get<EventLogger>()
        )
    }
}
