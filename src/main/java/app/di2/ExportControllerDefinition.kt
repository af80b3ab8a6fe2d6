/*
 * Koin definition that assembles an AdjustmentsRendererFactory. The ConfigProvider is resolved
 * immediately. The other four arguments are provider objects over the same scope that resolve a
 * VertexArray, a VertexArray.DataDescription, a SizeSetter and a Drawable2 only when the factory
 * invokes them.
 */
package app.di2

import app.editor.render.AdjustmentsRendererFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import provider.ConfigProvider

internal object ExportControllerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val provider = scope.get<ConfigProvider>()
        val editor = EditorTimelineProvider(scope)
        val sessionClip = SessionClipProvider(scope)
        val config = ExportConfigProvider(scope)
        val trackProvider = ProjectConfigProvider(scope)

        return AdjustmentsRendererFactory(
            provider,
            editor,
            sessionClip,
            config,
            trackProvider
        )
    }
}
