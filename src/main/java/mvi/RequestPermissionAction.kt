/*
 * Callback that asks the fragment to request the stored permission when invoked.
 */
package mvi

class RequestPermissionAction(
    private val fragment: PermissionFragment<*, *>,
    private val permission: Permission
) : () -> Unit {
    override fun invoke() {
        fragment.requestPermission(permission)
    }
}
