/*
 * Maps navigation events into destination actions: construction registers a router and posts
 * HomeScreen first; after that, Back posts HomeScreen and Done posts EditorScreen.
 */
package music.navigation

import mvi.StoreViewModel

class MusicFragmentViewModel(
    navigationManager: NavigationManager,
) : StoreViewModel<MusicFragmentState, MusicFragmentDestination>() {

    override fun setup() = Unit

    private inner class NavigationRouter : NavigationListener {
        override fun onNavigate(event: NavigationEvent) {
            val destination = when (event) {
                NavigationEvent.BackEvent ->
                    MusicFragmentDestination.ScreenDestination.HomeScreen
                NavigationEvent.DoneEvent ->
                    MusicFragmentDestination.ScreenDestination.EditorScreen
            }
            postAction(destination)
        }
    }

    init {
        // Assigning replaces any listener set before, so only the latest view model built on this
        // manager receives events.
        navigationManager.listener = NavigationRouter()
        postAction(MusicFragmentDestination.ScreenDestination.HomeScreen)
    }
}
