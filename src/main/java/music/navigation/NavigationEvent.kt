/*
 * The two navigation events, back and done, that a NavigationSink dispatches.
 */
package music.navigation

sealed class NavigationEvent {
    object BackEvent : NavigationEvent()
    object DoneEvent : NavigationEvent()
}
