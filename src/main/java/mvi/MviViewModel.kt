package mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * @param mapper The state mapper that converts the [VMState] to the [ViewState]
 */
abstract class MviViewModel<VMState,ViewState,Action>(
    val mapper: (VMState)-> ViewState?
): ViewModel() {

    // Latest state passed to updateState
     var state: VMState? = null

    /**
     * Contains a list of actions that was posted
     */
    val actions = MutableLiveData(listOf<ActionWrapper<Action>>())

    /**
     * This holds the state effect for state changes
     */
    val viewState = MutableLiveData<ViewEffect<ViewState>>(ViewEffect.Idle())

    abstract fun setup()

    /**
     * Only acts while a GuardedOperation is pending: it is replaced by PermissionDenied holding
     * the state shown before the request, and the operation is dropped.
     */
    fun onPermissionDenied() {
        val guardedOperation = viewState.value as? ViewEffect.GuardedOperation<ViewState>
        if (guardedOperation != null) {
            viewState.value = ViewEffect.PermissionDenied(
                state = guardedOperation.state,
                permission = guardedOperation.permission
            )
        }
    }

    /**
     * The pending operation runs in viewModelScope, so it is cancelled when the view model is
     * cleared; viewState goes back to the state shown before the request, if there was one.
     */
    fun onPermissionGranted() {
        val guardedOperation = viewState.value as? ViewEffect.GuardedOperation<ViewState>
        if (guardedOperation != null) {
            guardedOperation.state?.let { viewState.value = ViewEffect.ActualState(it) }
            viewModelScope.launch {
                guardedOperation.operation()
            }
        }
    }


    /**
     * Requests for a permission and runs the operation that was passed in if a permission is granted
     */
    fun requestPermission(
        requiredPermission: Permission,
        skipRationaleDialog: Boolean,
        operation: suspend () -> Unit,
    ) {
        // Nothing happens while viewState is null. A repeat request for the pending permission
        // keeps the first operation, while a different permission replaces it.
        val oldValue = viewState.value
        if (oldValue != null) {
            if (oldValue is ViewEffect.GuardedOperation<*>) {
                if (oldValue.permission == requiredPermission) {
                    // already waiting for this permission
                    return
                }
            }
            viewState.value = ViewEffect.GuardedOperation(
                state = oldValue.state as ViewState,
                skipRationale = skipRationaleDialog,
                operation = operation,
                permission = requiredPermission
            )
        }
    }

    /**
     * Posts an action to the view model
     */
    fun postAction(action: Action) {
        // Appends to a copy so observers receive a new list; nothing is posted while the value is
        // null.
        val oldValue = actions.value
        if (oldValue != null) {
            val newList = oldValue.toMutableList()
            newList.add(ActionWrapper.ActualAction(action))
            actions.value = newList
        }
    }

    /**
     * Null states are ignored, so state keeps the last non-null value. A null mapped state still
     * updates state but leaves viewState untouched.
     */
    fun updateState(newState: VMState?) {
        if (newState == null) return
        // Store the new state internally
        this.state = newState

        // Map the state to the view state
        val mappedState = mapper(newState)
        if (mappedState != null) {
            viewState.value = ViewEffect.ActualState(mappedState)
        }
    }

}
