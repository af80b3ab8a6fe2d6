/*
 * Koin definition function producing the NavigationManager for its binding.
 */
package app.di.definitions

import music.navigation.NavigationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies or parameters.
 */
object SimpleSingletonDefinition : (Scope, ParametersHolder) -> NavigationManager {
  override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationManager {
    // Constructs a new instance on every call; whether one manager is shared depends on how the
    // binding is registered.
    return NavigationManager()
  }
}
