package app.di2

import app.media.source.BitmapFetcher
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.media.source.KeyValueStore
import app.veltatix.EffectsLoader
import analytics2.EventLogger

/**
 * Builds EffectsLoader, bound as AsyncProvider. Its shaderStore is the same KeyValueStore instance
 * TransitionBuilder receives.
 */
internal object AsyncProviderDefinition : (Scope, ParametersHolder) -> EffectsLoader {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): EffectsLoader = EffectsLoader(
        bitmapFetcher = scope.get(BitmapFetcher::class, null, null),
        logger = scope.get(EventLogger::class, null, null),
        assetManager = dk.j1_2.f(scope).assets,
        shaderStore = scope.get(KeyValueStore::class, null, null),
    )
}
