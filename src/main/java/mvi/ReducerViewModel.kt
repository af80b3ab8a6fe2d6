package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class ReducerViewModel<State, Action>() : ActivityViewModel<State, State, Action>(
    mapper = { it }
)
