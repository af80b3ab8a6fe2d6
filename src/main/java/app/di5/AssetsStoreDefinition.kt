/*
 * Koin definition that builds FontsRepositoryImpl from the app's assets and the scope's
 * FontsConfigProvider, Dispatchers and EventLogger.
 */
package app.di5

import analytics2.EventLogger
import concurrency.Dispatchers
import fontdata.FontsConfigProvider
import fontdata.FontsRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetsStoreDefinition : Function2<Scope, ParametersHolder, FontsRepositoryImpl> {
    /**
     * Parameters are unused; androidContext() needs the Koin Android context to be set, and each
     * get must find its binding.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FontsRepositoryImpl = FontsRepositoryImpl(
        assetManager = p1.androidContext().assets,
        fontsConfigProvider = p1.get<FontsConfigProvider>(),
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>()
    )
}
