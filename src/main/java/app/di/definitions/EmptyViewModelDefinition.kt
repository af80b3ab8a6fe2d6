/*
 * Koin factory that builds an EmptyViewModel with no dependencies; the scope and parameters go
 * unused.
 */
package app.di.definitions

import app.feedback.EmptyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelDefinition : (Scope, ParametersHolder) -> EmptyViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): EmptyViewModel {
    return EmptyViewModel()
  }
}
