package app.di.definitions

import app.changelog.usecases.ShouldShowChangelogUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the changelog repository and its converter come from scope.
 */
internal object ShouldShowChangelogDefinition : (Scope, ParametersHolder) -> ShouldShowChangelogUseCaseImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ShouldShowChangelogUseCaseImpl {
    return ShouldShowChangelogUseCaseImpl(
        changelogRepository = scope.get(),
        changelogConverter = scope.get(),
    )
  }
}
