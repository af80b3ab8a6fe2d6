/*
 * On each no-argument invocation, calls the component listener's onUndo, if a listener is set.
 */
package app.previewplayer

import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class PlayPauseListener(
    private val component: PreviewPlayerComponent,
) : () -> Unit {
    override fun invoke() {
        component.listener?.onUndo()
    }
}
