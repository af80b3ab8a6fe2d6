/*
 * Forwards a seek to onSeek unless it equals the target's current playhead; a null target always
 * forwards.
 */
package app.preview2

internal class TimelineSeekHandler(
    private val state: TimelineState
) : (Long) -> Unit {
    override fun invoke(getDuration: Long) {
        val current = state.target
        if (current?.playhead != getDuration) {
            state.onSeek(getDuration)
        }
    }
}
