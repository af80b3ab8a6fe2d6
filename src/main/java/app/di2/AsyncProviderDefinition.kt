/*
 * Supplies the definition that builds EffectsLoader from the bitmap fetcher, event logger, app
 * assets and shader store.
 */
package app.di2

import app.media.source.BitmapFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.media.source.KeyValueStore
import app.veltatix.EffectsLoader
import analytics2.EventLogger

/**
 * Builds EffectsLoader, bound as AsyncProvider. Its shaderProvider is the same KeyValueStore instance
 * TransitionBuilder receives.
 */
internal object AsyncProviderDefinition : (Scope, ParametersHolder) -> EffectsLoader {

    /**
     * Runs once per container since AsyncProvider is a single; androidContext() needs the Android
     * context given to Koin at start, otherwise it throws.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): EffectsLoader = EffectsLoader(
        assetLoader = scope.get(BitmapFetcher::class, null, null),
        eventLogger = scope.get(EventLogger::class, null, null),
        assetManager = scope.androidContext().assets,
        shaderProvider = scope.get(KeyValueStore::class, null, null),
    )
}
