/*
 * Callback that receives each navigation event forwarded by NavigationManager.
 */
package music.navigation

interface NavigationListener {
    fun onNavigate(event: NavigationEvent)
}
