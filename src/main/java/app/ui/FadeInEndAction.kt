package app.ui

/**
 * Runs when a fade-in ends: the caller's action, if it gave one.
 */
class FadeInEndAction(private val action: (() -> Unit)?) : Runnable {
    override fun run() {
        action?.invoke()
    }
}
