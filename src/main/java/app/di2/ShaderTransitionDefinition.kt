/*
 * Builds ShaderSources around the single VariableNames instance, the same one ProgramFactory
 * receives, so both hold one object.
 */
package app.di2

import app.transition2.ShaderTransition
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.transition3.ShaderSources

internal object ShaderTransitionDefinition : (Scope, ParametersHolder) -> ShaderSources {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ShaderSources = ShaderSources(
        variableNames = scope.get(ShaderTransition.VariableNames::class, null, null),
    )
}
