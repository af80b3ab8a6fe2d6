/*
 * Koin definition that creates a new PreviewRenderer with no dependencies on every invocation; the
 * scope and parameters are unused.
 */
package app.di2

import app.texturecache.PreviewRenderer
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreviewRendererDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {

        return PreviewRenderer()
    }
}
