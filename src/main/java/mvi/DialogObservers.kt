package mvi

import androidx.lifecycle.Observer

/**
 * Renders each view state of a dialog on an activity-scoped view model; Loading means it has not been
 * initialized yet, so it is initialized.
 */
class DialogViewStateObserver<ViewState : Any, Action : Any>(
    private val fragment: BaseDialogFragment<ViewState, Action>
) : Observer<ActivityViewState<ViewState>> {
    override fun onChanged(state: ActivityViewState<ViewState>) {
        when (state) {
            is ActivityViewState.Loading -> fragment.viewModel.initialize()
            is ActivityViewState.ActualState -> fragment.render(state.state)
        }
    }
}

class DialogActionObserver<Action : Any>(
    private val fragment: BaseDialogFragment<*, Action>
) : Observer<List<Action>> {
    override fun onChanged(actions: List<Action>) {
        if (actions.isEmpty()) return
        fragment.viewModel.actions.value = emptyList()
        actions.forEach { fragment.handleAction(it) }
    }
}
