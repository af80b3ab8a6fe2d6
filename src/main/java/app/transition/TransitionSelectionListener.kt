package app.transition

/**
 * Receives the transition type chosen in a transition list.
 */
interface TransitionSelectionListener {
    fun onTransitionSelected(type: TransitionType)
}
