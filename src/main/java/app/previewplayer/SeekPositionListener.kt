/*
 * Forwards an integer index to the component listener's onToolbarItemTapped.
 */
package app.previewplayer

import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class SeekPositionListener(
    private val component: PreviewPlayerComponent,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        component.listener?.onToolbarItemTapped(index)
    }
}
