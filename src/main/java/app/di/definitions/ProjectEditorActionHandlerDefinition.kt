/*
 * Builds a ContentHandlerDelegateImpl for one project, taking the project id from the caller and
 * the draft, media, label, export, repository, lifecycle and project-list dependencies from scope.
 */
package app.di.definitions

import app.edit.ContentHandlerDelegateImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectEditorActionHandlerDefinition :
    (Scope, ParametersHolder) -> ContentHandlerDelegateImpl {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): ContentHandlerDelegateImpl {
    // projectId is positional. The other arguments are named, so listing them in a different order
    // from ProjectEditorFactory does not change the object that is built.
    val (projectId: String) = parameters
    return ContentHandlerDelegateImpl(
        projectId,
        draftProject = scope.get(),
        localMediaLoader = scope.get(),
        retrieveProjectLabelUseCase = scope.get(),
        exportSettingsUseCases = scope.get(),
        draftRepository = scope.get(),
        projectLifecycle = scope.get(),
        retrieveProjects = scope.get(),
    )
  }
}
