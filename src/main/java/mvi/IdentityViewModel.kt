package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class IdentityViewModel<State, Action>(): BaseViewModel<State, State, Action>(mapper = { it })
