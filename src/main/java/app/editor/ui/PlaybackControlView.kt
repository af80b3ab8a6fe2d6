package app.editor.ui

import android.content.Context
import android.util.AttributeSet
import shortcut.ShortcutView

/**
 * Shortcut view that hands its item selections to PlaybackControlEventAdapter, which turns them
 * into calls on the registered PlaybackControlListener.
 */
class PlaybackControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortcutView(context, attrs, defStyleAttr) {

    /**
     * Null until setListener(PlaybackControlListener) runs, and assignable only from inside this
     * class. The adapter reads it on every event.
     */
    var playbackListener: PlaybackControlListener? = null
        private set

    init {
        // Shortcut events of the base view are forwarded to playbackListener.
        setListener(PlaybackControlEventAdapter(view = this))
    }

    fun setListener(listener: PlaybackControlListener) {
        playbackListener = listener
    }
}
