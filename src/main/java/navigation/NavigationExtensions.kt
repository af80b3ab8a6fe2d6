package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates with [action]; a navigation that the current destination does not allow (a double tap,
 * a screen already left) is printed and ignored instead of crashing, as AdHelpers.navigateSafely does.
 */
fun NavController.navigateSafely(action: NavDirections) {
    try {
        navigate(action)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}
