/*
 * Sends a caption palette pick to onTrackDurationChanged, passing the color Int as the value. A
 * null item or a non-color item is ignored.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent
import app.palette.PaletteItem
import app.palette.PaletteSelectionListener

class CaptionToolbarItemRemovedListener(private val toolbar: CaptionToolbarComponent): PaletteSelectionListener {

    override fun onItemSelected(item: PaletteItem?) {
        if (item is PaletteItem.ColorItemUIModel) {
            toolbar.listener?.onTrackDurationChanged(item.color)
        }
    }
}
