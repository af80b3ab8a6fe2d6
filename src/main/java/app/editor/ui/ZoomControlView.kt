/*
 * Shortcut view whose selections pass through ZoomControlEventAdapter to a separately registered
 * ZoomControlListener.
 */
package app.editor.ui

import android.content.Context
import android.util.AttributeSet
import shortcut.ShortcutView

class ZoomControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortcutView(context, attrs, defStyleAttr) {

    /**
     * Null until setListener(ZoomControlListener) is called, and writable only inside this class.
     * Because of overload resolution, the adapter passed in init never lands here.
     */
    var zoomListener: ZoomControlListener? = null
        private set

    init {
        // Shortcut events of the base view are forwarded to zoomListener.
        setListener(ZoomControlEventAdapter(view = this))
    }

    fun setListener(listener: ZoomControlListener) {
        zoomListener = listener
    }
}
