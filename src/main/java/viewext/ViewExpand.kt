package viewext

import android.view.View
import ui.recycler.PopupWindowFactory

/**
 * Shows an expandable toolbar panel when expanded is true and removes it from the layout
 * otherwise, the same way the caption toolbar shows its panels.
 */
fun View.setExpanded(expanded: Boolean) {
    PopupWindowFactory.setComponentVisible(this, expanded)
}
