/*
 * Koin definition that returns ShaderTransition.VariableNames.DEFAULT on every call, ignoring the
 * scope and the parameters it receives.
 */
package app.di2

import app.transition2.ShaderTransition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GdConfigDefinition : (Scope, ParametersHolder) -> ShaderTransition.VariableNames {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ShaderTransition.VariableNames = ShaderTransition.VariableNames.DEFAULT
}
