/*
 * Builds a ProjectExportViewModel from two values the caller passes plus two dependencies that
 * Koin resolves from scope by their constructor types.
 */
package app.di.definitions

import app.export.ui.ProjectExportViewModel
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExportViewModelDefinition :
    (Scope, ParametersHolder) -> ProjectExportViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): ProjectExportViewModel {
    // Parameters are read by position: the project id must come first and the ExportSettings
    // second, and Koin throws if fewer are passed.
    val (projectId: String, exportSettings: ExportSettings) = parameters
    return ProjectExportViewModel(
        projectId,
        exportSettings,
        scope.get(),
        scope.get(),
    )
  }
}
