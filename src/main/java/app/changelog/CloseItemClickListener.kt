package app.changelog

import android.view.View
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import ui.recycler.PopupWindowFactory

/**
 * Click handler dispatched on the int given at construction. Case 2 is the overlay video toolbar's
 * close item: popups close first, then the toolbar's listener is told to close it. Other cases do nothing.
 */
internal class CloseItemClickListener(
    private val target: Any,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseIndex) {
            2 -> {
                val toolbar = target as OverlayVideoToolbarComponent
                PopupWindowFactory.dismiss(toolbar)
                toolbar.listener.onReset()
            }
        }
    }
}
