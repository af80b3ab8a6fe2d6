package app.di.definitions

import app.edit.TimelineEditorPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectEditorDefinition : (Scope, ParametersHolder) -> TimelineEditorPresenter {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineEditorPresenter {
    // Expects one leading String parameter, the project id; the rest come from scope.
    val (projectId: String) = parameters
    return TimelineEditorPresenter(
        projectId,
        eventLogger = scope.get(),
        playbackDelegate = scope.get(),
        applyActionUseCase = scope.get(),
        validateTimelineUseCase = scope.get(),
    )
  }
}
