package focusmode

/**
 * What the focus-mode caption editor shows.
 */
sealed class FocusModeViewState {
    data class Content(
        val fontSize: Int,
        val doneEnabled: Boolean,
    ) : FocusModeViewState()
}
