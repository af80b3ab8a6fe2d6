package app.di.definitions

import app.edit.TimelinePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelinePresenterDefinition : (Scope, ParametersHolder) -> TimelinePresenter {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimelinePresenter {
    // Expects one leading String parameter, the project id; any extra parameters are ignored.
    val (projectId: String) = parameters
    return TimelinePresenter(
        projectId,
        draftProject = scope.get(),
        retrieveProjectUseCase = scope.get(),
        draftRepository = scope.get(),
        systemInformation = scope.get(),
    )
  }
}
