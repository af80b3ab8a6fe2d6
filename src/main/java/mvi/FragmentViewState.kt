/*
 * Either loading with no data, or a mapped view state for a fragment.
 */
package mvi

sealed class FragmentViewState<out State> {
    class Loading<out State> : FragmentViewState<State>()
    data class ActualState<out State>(val state: State) : FragmentViewState<State>()
}
