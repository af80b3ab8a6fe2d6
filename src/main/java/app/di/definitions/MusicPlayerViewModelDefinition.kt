/*
 * Creates a MusicPlayerViewModel whose only dependency, the music repository, is resolved from
 * scope by its parameter type.
 */
package app.di.definitions

import music.MusicPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MusicPlayerViewModelDefinition : (Scope, ParametersHolder) -> MusicPlayerViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MusicPlayerViewModel {
    return MusicPlayerViewModel(
        musicRepository = scope.get(),
    )
  }
}
