package mvi

/**
 * The view state is a star projection, so a middleware fits any mapper.
 */
interface Middleware<VMState : Any, Action : Any> {

    /**
     * Gives this middleware access to the view model it works on.
     *
     * @param viewModel The [PluginViewModel] instance
     */
    fun install(viewModel: PluginViewModel<VMState,*,Action>)
}
