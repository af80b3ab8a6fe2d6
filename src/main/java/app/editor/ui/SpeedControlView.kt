/*
 * Shortcut view whose selections go through SpeedControlEventAdapter to a SpeedControlListener
 * registered with setListener.
 */
package app.editor.ui

import android.content.Context
import android.util.AttributeSet
import shortcut.ShortcutView

class SpeedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortcutView(context, attrs, defStyleAttr) {

    /**
     * Null until setListener(SpeedControlListener) is called, and writable only inside this class.
     * Overload resolution keeps the init-time adapter registration out of this field.
     */
    var speedListener: SpeedControlListener? = null
        private set

    init {
        // Shortcut events of the base view are forwarded to speedListener.
        setListener(SpeedControlEventAdapter(view = this))
    }

    fun setListener(listener: SpeedControlListener) {
        speedListener = listener
    }
}
