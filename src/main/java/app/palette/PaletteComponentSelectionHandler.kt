/*
 * Click callback that records on the component whether the tapped item is a recent one, then
 * forwards the item to the component's listener if one is set.
 */
package app.palette

import app.palette.PaletteItem.ColorItemUIModel
import app.palette.PaletteItem.ImageItemUIModel
import com.dormevan.splice.common.ui.editortoolbar.ui.palette.PaletteComponent

class PaletteComponentSelectionHandler(private val component: PaletteComponent) :
    Function1<PaletteItem?, Unit> {
    override fun invoke(paletteItem: PaletteItem?) {
        // A null item or a divider sets reversed to false.
        this.component.reversed = when (paletteItem) {
            is ColorItemUIModel -> paletteItem.isRecent
            is ImageItemUIModel -> paletteItem.isRecent
            else -> false
        }
        val listener: PaletteSelectionListener? = this.component.listener
        if (listener != null) {
            listener.onItemSelected(paletteItem)
        }
    }
}
