/*
 * Builds a DelegatingResource around a SharedGLResourceImpl. Its SessionWrapperProvider creates a
 * GlVertexBuffer from the scope only when it is called.
 */
package app.di2

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import render.gl.DelegatingResource
import render.gl.SharedGLResourceImpl

internal object LazyHolderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DelegatingResource(
            SharedGLResourceImpl(SessionWrapperProvider(scope))
        )
    }
}
