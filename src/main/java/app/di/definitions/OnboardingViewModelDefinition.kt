/*
 * Builds a ProjectListViewModel from a caller-supplied first-time flag and six dependencies
 * resolved from scope.
 */
package app.di.definitions

import app.projects.ProjectListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnboardingViewModelDefinition : (Scope, ParametersHolder) -> ProjectListViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProjectListViewModel {
    // isFirstTime must be the first passed parameter; each of the six scope.get() calls is
    // resolved by the type of the constructor slot it fills.
    val (isFirstTime: Boolean) = parameters
    return ProjectListViewModel(
        isFirstTime,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
  }
}
