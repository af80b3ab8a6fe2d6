package app.di.definitions

import app.edit.PlaybackPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; only the event logger comes from scope.
 */
object ProjectRepositoryDefinition : (Scope, ParametersHolder) -> PlaybackPresenter {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackPresenter {
    return PlaybackPresenter(
        eventLogger = scope.get(),
    )
  }
}
