/*
 * Reports the current clip's exiting clip id to onClipIdChanged, but only when both the clip and
 * that id are non-null.
 */
package app.timeline.clips

class ContainerNameTask(
    private val containerController: PlaybackState
) : (() -> Unit) {
    override fun invoke() {
        containerController.clip?.exitingClipId?.let {
            containerController.onClipIdChanged(it)
        }
    }
}
