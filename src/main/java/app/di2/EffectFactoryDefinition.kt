/*
 * Builds ProgramFactory with its shader factory and variable names resolved at once and four GL
 * helpers passed as provider objects over the same scope.
 */
package app.di2

import app.transition2.ShaderTransition
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.transition3.ProgramFactory

internal object EffectFactoryDefinition : (Scope, ParametersHolder) -> ProgramFactory {

    /**
     * The providers keep only the scope, so the helpers are looked up when ProgramFactory calls
     * them, not here.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProgramFactory = ProgramFactory(
        shaderFactory = scope.get(ShaderTransition::class, null, null),
        variableNames = scope.get(ShaderTransition.VariableNames::class, null, null),
        templateProvider = VertexArrayProvider(scope),
        uniformsProvider = DataDescriptionProvider(scope),
        samplersProvider = SizeSetterProvider(scope),
        attributesProvider = DrawableProvider(scope),
    )
}
