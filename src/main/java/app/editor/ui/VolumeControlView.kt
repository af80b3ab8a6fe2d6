/*
 * Shortcut view that routes its selections through VolumeControlEventAdapter to the registered
 * VolumeControlListener.
 */
package app.editor.ui

import android.content.Context
import android.util.AttributeSet
import shortcut.ShortcutView

class VolumeControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortcutView(context, attrs, defStyleAttr) {

    /**
     * Starts as null and can be assigned only inside this class, via
     * setListener(VolumeControlListener). The adapter reads it when each event arrives.
     */
    var volumeListener: VolumeControlListener? = null
        private set

    init {
        // Shortcut events of the base view are forwarded to volumeListener.
        setListener(VolumeControlEventAdapter(view = this))
    }

    fun setListener(listener: VolumeControlListener) {
        volumeListener = listener
    }
}
