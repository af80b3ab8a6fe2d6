package mvi

import androidx.lifecycle.Observer

/**
 * Renders each view state of a bottom sheet; Loading means the view model has not been
 * initialized yet, so it is initialized.
 */
class ViewStateObserver<ViewState : Any, Action : Any>(
    private val fragment: BottomSheetMviFragment<ViewState, Action>
) : Observer<FragmentViewState<ViewState>> {
    override fun onChanged(state: FragmentViewState<ViewState>) {
        when (state) {
            is FragmentViewState.Loading -> fragment.viewModel.initialize()
            is FragmentViewState.ActualState -> fragment.render(state.state)
        }
    }
}

/** Hands each dispatched action to the bottom sheet once, emptying the list first. */
class ActionObserver<Action : Any>(
    private val fragment: BottomSheetMviFragment<*, Action>
) : Observer<List<Action>> {
    override fun onChanged(actions: List<Action>) {
        if (actions.isEmpty()) return
        fragment.viewModel.actions.value = emptyList()
        actions.forEach { fragment.handleAction(it) }
    }
}
