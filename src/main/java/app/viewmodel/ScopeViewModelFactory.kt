/*
 * Resolves the view model named by spec from the Koin scope with spec's qualifier and parameters.
 * modelClass is ignored, and the result is cast unchecked to the requested type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.ViewModelParameter

// Creates view models by resolving the class described by [spec] from [scope].
class ScopeViewModelFactory<T : ViewModel> (
    private val scope: Scope,
    private val spec: ViewModelParameter<T>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.get(
            qualifier = spec.qualifier,
            clazz = spec.clazz,
            parameters = spec.parameters,
        ) as T
}
