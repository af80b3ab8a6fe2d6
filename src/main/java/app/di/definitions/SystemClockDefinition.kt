package app.di.definitions

import memo.SystemClock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies or parameters; always the one wall-clock object.
 */
object SystemClockDefinition : (Scope, ParametersHolder) -> SystemClock {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SystemClock {
    return SystemClock
  }
}
