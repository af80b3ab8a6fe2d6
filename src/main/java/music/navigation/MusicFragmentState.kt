package music.navigation

/**
 * State of MusicFragmentViewModel. The music host keeps no state; it only forwards navigation
 * destinations.
 */
object MusicFragmentState
