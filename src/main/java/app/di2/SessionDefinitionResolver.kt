/*
 * Koin definition that exposes the dataDescription property of the BufferProvider resolved from
 * the scope, rather than the provider itself.
 */
package app.di2

import graphics.gl.BufferProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionDefinitionResolver : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return scope.get<BufferProvider>().dataDescription
    }
}
