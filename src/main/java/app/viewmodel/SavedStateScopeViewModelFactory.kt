/*
 * Builds view models through a saved-state factory and resolves each one from a scope. The
 * constructor fails at once when the spec has no savedStateRegistryOwner. create passes the scope
 * a parameters lambda that pairs the SavedStateHandle with the spec's parameter values.
 */
package app.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import parameters.ParametersHolder
import scope.Scope
import spec.ViewModelSpec
import state.ParametersHandle

// Like [ScopeViewModelFactory], but also hands the view model's SavedStateHandle to the resolved definition.
class SavedStateScopeViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val spec: ViewModelSpec<T>,
) : AbstractSavedStateViewModelFactory(
    spec.savedStateRegistryOwner
        ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    spec.defaultArgs,
) {

    /**
     * key and modelClass are not consulted, so the instance is whatever spec.clazz resolves to,
     * cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = scope.get(
        qualifier = spec.qualifier,
        clazz = spec.clazz
    ) {
        // With no parameters supplied, an empty ParametersHolder is used, so the handle is still
        // passed.
        val params = spec.parameters?.invoke() ?: ParametersHolder()
        ParametersHandle(handle, params.values)
    } as T
}
