package app.di2

import app.transition2.ShaderTransition
import app.transition3.ShaderSources

/**
 * Builds ShaderSources, which AppModule binds as ShaderTransition. It requires the VariableNames
 * binding.
 */
internal object ShaderTransitionDefinition : (zs.a_2, ws.a_2) -> ShaderSources {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): ShaderSources = ShaderSources(
        variableNames = scope.a(ShaderTransition.VariableNames::class, null, null),
    )
}
