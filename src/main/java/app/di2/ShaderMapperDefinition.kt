/*
 * Builds TransitionBuilder with the shared EffectFactory and ShaderStore resolved now, and
 * IntTripleSetter passed as a provider so it is looked up only when the builder asks for it.
 */
package app.di2

import app.media.source.KeyValueStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.transition2.EffectFactory
import app.transition3.TransitionBuilder

internal object ShaderMapperDefinition : (Scope, ParametersHolder) -> TransitionBuilder {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): TransitionBuilder = TransitionBuilder(
        drawerFactory = scope.get(EffectFactory::class, null, null),
        drawerProvider = IntTripleSetterProvider(scope),
        shaderProvider = scope.get(KeyValueStore::class, null, null),
    )
}
