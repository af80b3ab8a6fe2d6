package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class IdentityViewModel<State : Any, Action : Any>(): BaseViewModel<State, State, Action>(mapper = { it })
