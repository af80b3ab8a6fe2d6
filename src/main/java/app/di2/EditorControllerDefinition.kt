/*
 * Koin definition that builds a FilterDrawerFactory. EditorSettings is resolved right away, and
 * four provider objects each hold the scope and resolve their own type only when the factory calls
 * them.
 */
package app.di2

import app.filters.FilterDrawerFactory
import filtering.EditorSettings
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditorControllerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val settings = scope.get<EditorSettings>()
        return FilterDrawerFactory(
            settings,
            TimelineProvider(scope),
            TimelineClipProvider(scope),
            ExportSettingsProvider(scope),
            ProjectSettingsProvider(scope)
        )
    }
}
