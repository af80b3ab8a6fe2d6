/*
 * Callback that, when invoked, reports a denied permission to the fragment's view model.
 */
package mvi

class OpenSettingsAction(private val fragment: PermissionFragment<*, *>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onPermissionDenied()
    }
}
