package app.di2

import app.media.source.KeyValueStore
import app.transition2.EffectFactory
import app.transition3.TransitionBuilder

/**
 * TransitionBuilder is bound as ShaderMapper. Its IntTripleSetter is looked up only when the
 * provider is invoked.
 */
internal object ShaderMapperDefinition : (zs.a_2, ws.a_2) -> TransitionBuilder {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): TransitionBuilder = TransitionBuilder(
        effectFactory = scope.a(EffectFactory::class, null, null),
        screenLocationProvider = IntTripleSetterProvider(scope),
        shaderStore = scope.a(KeyValueStore::class, null, null),
    )
}
