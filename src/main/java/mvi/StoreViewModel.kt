package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class StoreViewModel<State,Action>(): MviViewModel<State,State,Action>(mapper = { it })
