/*
 * Forwards each boolean it receives to the component listener's onPlayingToggled; it does nothing
 * if no listener is attached.
 */
package app.previewplayer

import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class LoadingListener(
    private val component: PreviewPlayerComponent,
) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) {
        component.listener?.onPlayingToggled(playing)
    }
}
