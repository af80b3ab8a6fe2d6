package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class MiddlewareViewModel<State, Action>(
    middlewares: List<Middleware<State, Action>>
) : PluginViewModel<State, State, Action>(
    middlewares = middlewares,
    mapper = { it }
)
