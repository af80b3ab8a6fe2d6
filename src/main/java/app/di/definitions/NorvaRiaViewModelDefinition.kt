/*
 * Creates a NorvaRiaViewModel with one dependency, which Koin resolves from scope by the
 * constructor parameter's type.
 */
package app.di.definitions

import norvaria.NorvaRiaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NorvaRiaViewModelDefinition : (Scope, ParametersHolder) -> NorvaRiaViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): NorvaRiaViewModel {
    return NorvaRiaViewModel(scope.get())
  }
}
