/*
 * Sends a caption palette pick to onTrackOffsetChanged, passing the picked item's color Int as the
 * offset.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent
import app.palette.PaletteItem
import app.palette.PaletteSelectionListener

class CaptionToolbarItemListener(private val toolbar: CaptionToolbarComponent): PaletteSelectionListener {

    override fun onItemSelected(item: PaletteItem?) {
        // A null item or any item that is not a color item is ignored without a callback.
        if (item is PaletteItem.ColorItemUIModel) {
            toolbar.listener?.onTrackOffsetChanged(item.color)
        }
    }
}
