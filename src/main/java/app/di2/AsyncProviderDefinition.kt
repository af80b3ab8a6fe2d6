package app.di2

import app.media.source.BitmapFetcher
import app.media.source.KeyValueStore
import app.veltatix.EffectsLoader
import analytics2.EventLogger

/**
 * Builds EffectsLoader, bound as AsyncProvider. Its shaderStore is the same KeyValueStore instance
 * TransitionBuilder receives.
 */
internal object AsyncProviderDefinition : (zs.a_2, ws.a_2) -> EffectsLoader {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): EffectsLoader = EffectsLoader(
        bitmapFetcher = scope.a(BitmapFetcher::class, null, null),
        logger = scope.a(EventLogger::class, null, null),
        assetManager = dk.j1_2.f(scope).assets,
        shaderStore = scope.a(KeyValueStore::class, null, null),
    )
}
