package app.di5

import app.util2.AdHelpers
import concurrency.Dispatchers
import fontdata.FontsConfigAssetFileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.EventLogger

object AssetsRepositoryDefinition :
    Function2<Scope, ParametersHolder, FontsConfigAssetFileProvider> {
    /**
     * Receives the AssetManager from the scope's Android context, plus the dispatchers and a
     * logger. Parameters are ignored.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FontsConfigAssetFileProvider = FontsConfigAssetFileProvider(
        assets = AdHelpers.resolveAndroidContext(p1).assets,
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>()
    )
}
