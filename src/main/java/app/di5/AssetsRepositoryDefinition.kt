/*
 * Koin definition that builds FontsConfigAssetFileProviderImpl from the Android context's asset
 * manager and the scope's Dispatchers and EventLogger.
 */
package app.di5

import concurrency.Dispatchers
import fontdata.FontsConfigAssetFileProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.EventLogger

internal object AssetsRepositoryDefinition :
    Function2<Scope, ParametersHolder, FontsConfigAssetFileProviderImpl> {
    /**
     * The ParametersHolder is ignored, so resolution fails unless an Android context and both
     * bindings are registered.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FontsConfigAssetFileProviderImpl = FontsConfigAssetFileProviderImpl(
        assetManager = p1.androidContext().assets,
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>()
    )
}
