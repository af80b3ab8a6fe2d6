/*
 * Keeps a fragment view model's current state and publishes its mapped view form as
 * FragmentViewState, while dispatched actions collect in a LiveData list. Subclasses call
 * updateState and implement initialize.
 */
package mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel<VMState, ViewState : Any, Action : Any>(
    private val mapper: (VMState) -> ViewState?
) : ViewModel() {

    internal var state: VMState? = null

    val viewState: MutableLiveData<FragmentViewState<ViewState>> =
        MutableLiveData(FragmentViewState.Loading())

    val actions: MutableLiveData<List<Action>> = MutableLiveData(emptyList())

    fun dispatch(action: Action) {
        actions.value?.toMutableList()?.also {
            it.add(action)
            actions.value = it
        }
    }

    protected fun updateState(newState: VMState) {
        // A null mapping leaves observers untouched, yet state still advances to newState.
        mapper(newState)?.also { viewState.value = FragmentViewState.ActualState(it) }
        state = newState
    }

    abstract fun initialize()
}
