package app.di.definitions

import app.edit.ProjectEditorActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectEditorActionHandlerDefinition :
    (Scope, ParametersHolder) -> ProjectEditorActionHandler {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): ProjectEditorActionHandler {
    // The project id comes from the first injection parameter; the rest are named arguments, so
    // their order here need not match the constructor.
    val (projectId: String) = parameters
    return ProjectEditorActionHandler(
        projectId,
        draftProject = scope.get(),
        appConfiguration = scope.get(),
        retrieveProjectLabelUseCase = scope.get(),
        exportSettingsUseCases = scope.get(),
        persistDraftUseCases = scope.get(),
        draftRepository = scope.get(),
        projectLifecycle = scope.get(),
        retrieveProjects = scope.get(),
    )
  }
}
