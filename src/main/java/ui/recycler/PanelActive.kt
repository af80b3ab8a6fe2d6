package ui.recycler

import android.view.View

/**
 * Shows a toolbar panel while it is the active one and removes it from the layout otherwise.
 */
fun View.setPanelActive(active: Boolean) {
    PopupWindowFactory.setComponentVisible(this, active)
}
