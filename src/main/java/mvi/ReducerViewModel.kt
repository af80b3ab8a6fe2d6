package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class ReducerViewModel<State : Any, Action : Any>() : ActivityViewModel<State, State, Action>(
    mapper = { it }
)
