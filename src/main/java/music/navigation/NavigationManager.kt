/*
 * Forwards each dispatched event to its single listener; while none is set, events are dropped.
 */
package music.navigation

class NavigationManager : NavigationSink  {
    var listener: NavigationListener? = null
    override fun dispatch(event: NavigationEvent) {
        listener?.onNavigate(event)
    }
}
