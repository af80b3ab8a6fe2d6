/*
 * Builds a ContentHandlerDelegateImpl for a project id passed by the caller. The construction
 * matches ProjectEditorActionHandlerDefinition, with the named arguments listed in a different
 * order.
 */
package app.di.definitions

import app.edit.ContentHandlerDelegateImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectEditorFactory : (Scope, ParametersHolder) -> ContentHandlerDelegateImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ContentHandlerDelegateImpl {
    // The parameters are destructured before any scope lookup, so a missing project id makes Koin
    // throw before any dependency is resolved.
    val (projectId: String) = parameters
    return ContentHandlerDelegateImpl(
        projectId,
        localMediaLoader = scope.get(),
        draftProject = scope.get(),
        projectLifecycle = scope.get(),
        draftRepository = scope.get(),
        retrieveProjects = scope.get(),
        retrieveProjectLabelUseCase = scope.get(),
        exportSettingsUseCases = scope.get(),
    )
  }
}
