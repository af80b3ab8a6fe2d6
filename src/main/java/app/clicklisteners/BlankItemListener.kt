/*
 * Turns palette picks into calls on the blank toolbar's listener, handing on the picked color.
 */
package app.clicklisteners

import app.palette.PaletteItem
import app.palette.PaletteSelectionListener
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent

/**
 * Bridges palette selection to the blank toolbar listener.
 */
class BlankItemListener(
    private val blankToolbar: BlankToolbarComponent
) : PaletteSelectionListener {

    override fun onItemSelected(item: PaletteItem?) {
        // Only color items reach the listener, through onPositionSet; null and every other item
        // kind are ignored.
        when (item) {
            is PaletteItem.ColorItemUIModel -> {
                blankToolbar.listener?.onPositionSet(item.color)
            }
            else -> Unit
        }
    }
}
