/*
 * Creates a ProjectSettingsViewModel from a MediaExporter, an AssetSelectionSource and an
 * EventLogger, all resolved from the Koin scope.
 */
package app.di.definitions

import analytics2.EventLogger
import app.domain.repository.AssetSelectionSource
import app.domain.repository.MediaExporter
import app.projectsettings.ProjectSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreeDependencyViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // The arguments are positional, so their order must follow the constructor's parameter
        // order; caller parameters are not read.
        return ProjectSettingsViewModel(
            scopeContext.get<MediaExporter>(),
            scopeContext.get<AssetSelectionSource>(),
            scopeContext.get<EventLogger>()
        )
    }
}
