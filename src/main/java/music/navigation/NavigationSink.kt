/*
 * Entry point through which callers send navigation events, implemented by NavigationManager.
 */
package music.navigation

interface NavigationSink {
    fun dispatch(event: NavigationEvent)
}
