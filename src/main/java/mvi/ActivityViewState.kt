/*
 * Either loading with no data, or a mapped view state for an activity.
 */
package mvi

sealed class ActivityViewState<out State> {
    class Loading<out State> : ActivityViewState<State>()
    data class ActualState<out State>(val state: State) : ActivityViewState<State>()
}
