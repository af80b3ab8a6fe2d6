/*
 * Koin factory that creates an ImportedMusicViewModel with no arguments; the scope and parameters
 * are not used.
 */
package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.importedmusic.ImportedMusicViewModel

object ImportedMusicViewModelDefinition : (Scope, ParametersHolder) -> ImportedMusicViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ImportedMusicViewModel {
    return ImportedMusicViewModel()
  }
}
