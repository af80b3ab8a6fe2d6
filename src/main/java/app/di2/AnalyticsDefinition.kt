/*
 * Koin definition function that ignores its scope and parameters and creates a new Analytics
 * instance on every invocation.
 */
package app.di2

import app.fx.renderer.Analytics
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return Analytics()
    }
}
