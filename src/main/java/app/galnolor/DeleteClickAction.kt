/*
 * Asks for a delete on a click, but only while a current clip is set.
 */
package app.galnolor

class DeleteClickAction(
    private val callbacks: GalnoLorCallbacks
) : () -> Unit {
    override fun invoke() {
        if (callbacks.currentClip != null) {
            callbacks.onClipDeleteClicked()
        }
    }
}
