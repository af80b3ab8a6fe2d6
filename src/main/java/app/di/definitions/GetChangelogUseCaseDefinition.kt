/*
 * Koin definition that builds GetChangelogUseCaseImpl from the scope's changelog repository and
 * converter, ignoring caller parameters.
 */
package app.di.definitions

import app.changelog.usecases.GetChangelogUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetChangelogUseCaseDefinition : (Scope, ParametersHolder) -> GetChangelogUseCaseImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetChangelogUseCaseImpl {
    // Each named argument is resolved by its parameter's type.
    return GetChangelogUseCaseImpl(
        changelogRepository = scope.get(),
        changelogConverter = scope.get(),
    )
  }
}
