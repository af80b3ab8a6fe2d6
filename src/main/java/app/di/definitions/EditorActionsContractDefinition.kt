/*
 * Koin definition that builds the main action handler delegate for one project, joining a
 * caller-supplied project id with eight collaborators resolved from the scope.
 */
package app.di.definitions

import delegates.MainActionHandlerDelegateImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditorActionsContractDefinition : (Scope, ParametersHolder) -> MainActionHandlerDelegateImpl {
  /**
   * Destructuring calls component1(), so resolution fails when the caller passes no parameters or
   * a first parameter that is not a String.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MainActionHandlerDelegateImpl {
    // Expects one leading String parameter, the project id; the use cases come from scope.
    val (projectId: String) = parameters
    // The project id goes in by position first; the rest are named, so their order here need not
    // follow the constructor.
    return MainActionHandlerDelegateImpl(
        projectId,
        loadProjectUseCase = scope.get(),
        unloadProjectUseCase = scope.get(),
        updateLoadedProjectUseCase = scope.get(),
        saveProjectPreferencesUseCase = scope.get(),
        getCaptionFontsUseCase = scope.get(),
        loadProjectPreferencesUseCase = scope.get(),
        eventLogger = scope.get(),
        validateTimelineUseCase = scope.get(),
    )
  }
}
