/*
 * View model that installs each given middleware on itself during construction, before subclass
 * fields are initialized.
 */
package mvi

abstract class PluginViewModel<VMState : Any, ViewState : Any, Action : Any>(
    plugins: List<Middleware<VMState, Action>>,
    mapper: (VMState) -> ViewState?
) : MviViewModel<VMState, ViewState, Action>(mapper) {

    init {
        plugins.forEach { it.install(this) }
    }
}
