/*
 * When a target state is set, builds its UI model and binds it to the timeline; otherwise does
 * nothing.
 */
package app.preview2

import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewTimeline

internal class TimelineBindAction(
    private val state: TimelineState,
    private val embed: FullScreenPreviewTimeline
) : () -> Unit {
    override fun invoke() {
        state.target?.let { embed.bindState(state.buildWindow(it)) }
    }
}
