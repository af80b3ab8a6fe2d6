/*
 * Koin definition that resolves a KeyValueStore from the scope and wraps it in a new ShaderFactory
 * from app.editor.render; the parameters are unused.
 */
package app.di2

import app.editor.render.ShaderFactory
import app.media.source.KeyValueStore
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExportServiceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val shaderProvider = scope.get<KeyValueStore>()
        return ShaderFactory(shaderProvider)
    }
}
