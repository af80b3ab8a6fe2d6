package app.di2

import app.transition2.ShaderTransition
import app.transition3.ProgramFactory

/**
 * ProgramFactory is bound as EffectFactory. The four graphics dependencies are passed as
 * providers, so they are resolved when invoked, not here.
 */
internal object EffectFactoryDefinition : (zs.a_2, ws.a_2) -> ProgramFactory {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): ProgramFactory = ProgramFactory(
        config = scope.a(ShaderTransition::class, null, null),
        variableNames = scope.a(ShaderTransition.VariableNames::class, null, null),
        vertexArrayProvider = VertexArrayProvider(scope),
        dataDescriptionProvider = DataDescriptionProvider(scope),
        sizeSetterProvider = SizeSetterProvider(scope),
        drawableProvider = DrawableProvider(scope),
    )
}
