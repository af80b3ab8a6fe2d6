package mvi

/**
 * The mapper maps [State] to itself.
 */
abstract class MiddlewareViewModel<State : Any, Action : Any>(
    middlewares: List<Middleware<State, Action>>
) : PluginViewModel<State, State, Action>(
    plugins = middlewares,
    mapper = { it }
)
