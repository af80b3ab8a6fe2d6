/*
 * Builds a ProjectExportSuccessViewModel from an exported path and a project id passed by the
 * caller, plus one dependency from scope.
 */
package app.di.definitions

import app.export.ui.ProjectExportSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectPathViewModelDefinition :
    (Scope, ParametersHolder) -> ProjectExportSuccessViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): ProjectExportSuccessViewModel {
    // Both parameters are Strings and are read by position, so a caller that swaps path and
    // projectId still compiles and is not caught here.
    val (path: String, projectId: String) = parameters
    return ProjectExportSuccessViewModel(
        path,
        projectId,
        scope.get(),
    )
  }
}
