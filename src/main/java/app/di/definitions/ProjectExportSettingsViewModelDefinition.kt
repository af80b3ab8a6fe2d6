/*
 * Builds a ProjectExportSettingsViewModel for one project: the id comes from the caller and the
 * six other constructor arguments are resolved from scope.
 */
package app.di.definitions

import exportsettings.ProjectExportSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectExportSettingsViewModelDefinition :
    (Scope, ParametersHolder) -> ProjectExportSettingsViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): ProjectExportSettingsViewModel {
    // The project id must be the first passed parameter; each following scope.get() is resolved by
    // the type of the constructor slot it fills.
    val (projectId: String) = parameters
    return ProjectExportSettingsViewModel(
        projectId,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
  }
}
