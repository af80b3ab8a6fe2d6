package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.RefreshSongsUseCaseImpl

/**
 * Parameters are ignored; only the music repository comes from scope.
 */
internal object RefreshSongsDefinition : (Scope, ParametersHolder) -> RefreshSongsUseCaseImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshSongsUseCaseImpl {
    return RefreshSongsUseCaseImpl(
        musicRepository = scope.get(),
    )
  }
}
