/*
 * Forwards each time value to the component listener's onSeek unchanged.
 */
package app.previewplayer

import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class TimeChangeListener(
    private val component: PreviewPlayerComponent,
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        component.listener?.onSeek(time)
    }
}
