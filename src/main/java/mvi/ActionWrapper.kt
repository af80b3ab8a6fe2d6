/*
 * Wraps a single action, which may be null, in a sealed type.
 */
package mvi

sealed class ActionWrapper<Action> {
    data class ActualAction<Action>(val action: Action?) : ActionWrapper<Action>()
}
