/*
 * Creates a new ShaderStore with no dependencies; the single binding makes it the one store its
 * consumers share.
 */
package app.di2

import app.assets.ShaderStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object KeyValueStoreDefinition : (Scope, ParametersHolder) -> ShaderStore {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ShaderStore = ShaderStore()
}
