/*
 * Receives palette selections and passes on only color items, as their color int, to
 * onColorSelected on the blank toolbar component's listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent
import app.palette.PaletteItem
import app.palette.PaletteSelectionListener

class BlankToolbarItemListener(
    private val blankToolbarComponent: BlankToolbarComponent,
) : PaletteSelectionListener {

    override fun onItemSelected(item: PaletteItem?) {
        // Null items and every other palette item type fall into the empty branch and are ignored.
        when (item) {
            is PaletteItem.ColorItemUIModel -> {
                blankToolbarComponent.listener?.onColorSelected(item.color)
            }

            else -> {
            }
        }
    }
}
