/*
 * Builds a TimelinePresenter for one project: the id comes from the caller, and the use cases,
 * logger and playback delegate come from scope.
 */
package app.di.definitions

import app.edit.TimelinePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelinePresenterDefinition : (Scope, ParametersHolder) -> TimelinePresenter {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TimelinePresenter {
    // The project id must be the first passed parameter; Koin throws before building anything if
    // it is missing.
    val (projectId: String) = parameters
    return TimelinePresenter(
        projectId,
        updateLoadedProjectUseCase = scope.get(),
        validateTimelineUseCase = scope.get(),
        eventLogger = scope.get(),
        playbackDelegate = scope.get(),
    )
  }
}
