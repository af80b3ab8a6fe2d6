/*
 * Variants of a view effect, each exposing an optional state: Idle has none, and the permission
 * cases also carry the permission involved.
 */
package mvi

sealed class ViewEffect<out State> {

    abstract val state: State?

    class Idle<out State> : ViewEffect<State>() {
        override val state: State?
            get() = null
    }

    data class ActualState<out State>(override val state: State) : ViewEffect<State>()
    data class PermissionDenied<out State>(
        override val state: State,
        val permission: Permission,
    ) : ViewEffect<State>()

    /**
     * Pairs a suspend operation with the permission it needs and a skipRationale flag.
     */
    data class GuardedOperation<out State>(
        override val state: State,
        val permission: Permission,
        val skipRationale: Boolean,
        val operation: suspend () -> Unit,
    ) : ViewEffect<State>()
}
