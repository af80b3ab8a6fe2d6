/*
 * Models a permission request, and permissionName returns the single permission's string.
 */
package mvi

sealed class Permission {
    data class SinglePermission(val permission: String) : Permission()

    val permissionName: String
        get() = when (this) {
            is SinglePermission -> this.permission
        }
}
