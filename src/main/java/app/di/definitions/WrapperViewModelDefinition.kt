package app.di.definitions

import music.navigation.MusicFragmentViewModel
import music.navigation.NavigationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrapperViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Reads no caller parameters; the navigation manager is the shared single.
        return MusicFragmentViewModel(p1.get(NavigationManager::class, null, null))
    }
}
