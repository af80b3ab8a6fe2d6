/*
 * Closed set of music-screen navigation targets: five screen objects grouped under
 * ScreenDestination, plus a separate close target.
 */
package music.navigation

sealed class MusicFragmentDestination {
    sealed class ScreenDestination : MusicFragmentDestination() {
        object HomeScreen : ScreenDestination()
        object SearchScreen : ScreenDestination()
        object TrimScreen : ScreenDestination()
        object EffectsScreen : ScreenDestination()
        object EditorScreen : ScreenDestination()
    }
    object CloseDestination : MusicFragmentDestination()
}
