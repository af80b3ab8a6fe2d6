/*
 * Reports the current clip's id on a click, and does nothing while no clip is current.
 */
package app.galnolor

class ClipClickedAction(
    private val callbacks: GalnoLorCallbacks
) : () -> Unit {
    override fun invoke() {
        callbacks.currentClip?.let {
            callbacks.onClipClicked(it.clipId)
        }
    }
}
