package app.di.definitions

import app.di.processing.RecordingLoader
import app.setup.AppSetupUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored. The setup steps are every binding of RecordingLoader, primary or
 * secondary, in the order Koin lists them.
 */
object AppSetupUseCaseDefinition : (Scope, ParametersHolder) -> AppSetupUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AppSetupUseCase {
    return AppSetupUseCase(
        appCoreInitializer = scope.get(),
        steps = scope.getAll<RecordingLoader>(),
        eventLogger = scope.get(),
        systemTime = scope.get(),
    )
  }
}
