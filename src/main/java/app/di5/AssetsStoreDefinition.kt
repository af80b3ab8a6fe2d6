package app.di5

import analytics2.EventLogger
import app.util2.AdHelpers
import concurrency.Dispatchers
import fontdata.FontsConfigProvider
import fontdata.FontsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssetsStoreDefinition : Function2<Scope, ParametersHolder, FontsStore> {
    /**
     * Needs a FontsConfigProvider registered in the scope, alongside the AssetManager from the
     * Android context. Parameters are ignored.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): FontsStore = FontsStore(
        assets = AdHelpers.resolveAndroidContext(p1).assets,
        fontsConfigProvider = p1.get<FontsConfigProvider>(),
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>()
    )
}
