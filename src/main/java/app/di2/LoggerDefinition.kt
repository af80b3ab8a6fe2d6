/*
 * Koin definition that returns a new ScreenQuad on each invocation and ignores the scope and
 * parameters.
 */
package app.di2

import gl.ScreenQuad
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ScreenQuad()
    }
}
