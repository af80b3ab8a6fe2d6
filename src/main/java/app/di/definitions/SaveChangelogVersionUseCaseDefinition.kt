/*
 * Koin definition that builds GetChangelogForVersionUseCaseImpl on the scope's changelog
 * repository, ignoring caller parameters.
 */
package app.di.definitions

import app.changelog.usecases.GetChangelogForVersionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveChangelogVersionUseCaseDefinition :
    (Scope, ParametersHolder) -> GetChangelogForVersionUseCaseImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetChangelogForVersionUseCaseImpl {
    // Only the repository is passed here, with no changelog converter.
    return GetChangelogForVersionUseCaseImpl(
        changelogRepository = scope.get(),
    )
  }
}
