/*
 * Acts as one middleware over a list of others: it hands the view model it is installed on to each
 * child and lets subclasses read its state and scope, post actions and set its state.
 */
package mvi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

open class CompositeViewModelPlugin<VMState : Any, Action : Any>(
    private val plugins: List<Middleware<VMState, Action>>,
) : Middleware<VMState, Action> {

    internal lateinit var viewModel: PluginViewModel<VMState, *, Action>

    val scope: CoroutineScope
        get() = viewModel.viewModelScope
    val state: VMState?
        get() = viewModel.state

    protected fun sendAction(action: Action) {
        viewModel.postAction(action)
    }

    protected fun setViewModelState(state: VMState) {
        viewModel.updateState(state)
    }

    override fun install(viewModel: PluginViewModel<VMState, *, Action>) {
        // Until this assignment runs, scope, state, sendAction and setViewModelState all throw,
        // since the lateinit field is unset.
        this.viewModel = viewModel
        plugins.forEach { it.install(viewModel) }
    }
}
