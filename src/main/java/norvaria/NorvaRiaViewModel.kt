/*
 * Holds the navigation sink, kept public so the fragment can dispatch its done event directly.
 */
package norvaria

import music.navigation.NavigationSink
import mvi.StoreViewModel

class NorvaRiaViewModel(
    val musicNavigator: NavigationSink,
) : StoreViewModel<NorvaRiaState, NorvaRiaAction>() {
    /**
     * Empty, so this view model registers no state handling or actions.
     */
    override fun setup() {}
}
