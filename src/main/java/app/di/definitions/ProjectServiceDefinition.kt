package app.di.definitions

import app.legal.RamenInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectServiceDefinition : (Scope, ParametersHolder) -> RamenInitializer {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RamenInitializer {
    // The error logger is resolved from scope by type; parameters are ignored.
    return RamenInitializer(
        errorLogger = scope.get(),
    )
  }
}
