/*
 * Seeks only when the requested time differs from the playhead. With no state the playhead is
 * null, so any requested time seeks.
 */
package app.timeline.clips

class PlayheadSeekHandler(
    private val clipController: ClipTimelineController
) : ((Long) -> Unit) {
    override fun invoke(micros: Long) {
        if (clipController.timelineState?.playhead != micros) {
            clipController.onSeek(micros)
        }
    }
}
