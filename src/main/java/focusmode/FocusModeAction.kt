package focusmode

/**
 * One-off events the focus-mode caption editor sends to its fragment.
 */
sealed class FocusModeAction {
    /** A first back press: the fragment warns that a second one leaves. */
    object BackPressed : FocusModeAction()

    /** Leaves focus mode; the text and font size are returned only when saveResult is set, so a bare Done discards the changes. */
    data class Done(val saveResult: Boolean = false) : FocusModeAction()
}
