package shortcut

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Set on the menu's root: a touch that no item takes, on the space around the cards, closes the
 * menu.
 */
internal class ShortcutTouchListener(private val view: ShortcutView) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        view.popupWindow?.dismiss()
        return true
    }
}
