package app.di2

import app.filters.ShaderFactory
import app.media.source.KeyValueStore
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ShaderFactory from the KeyValueStore resolved in the calling scope; parameters are
 * ignored.
 */
internal object ProjectRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val shaderProvider = scope.get<KeyValueStore>()
        return ShaderFactory(shaderProvider)
    }
}
