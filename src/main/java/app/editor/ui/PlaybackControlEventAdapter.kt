/*
 * Turns shortcut selections on a PlaybackControlView into PlaybackControlListener calls. The
 * listener is looked up on each event, and nothing is called while it is null.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class PlaybackControlEventAdapter(private val view: PlaybackControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // The first matching type wins, and other items are ignored. Mute sends the inverse of
        // isMuted as the lock flag: isMuted = false gives onLockChanged(true).
        when (item) {
            is ShortcutItem.Duplicate -> view.playbackListener?.onStopClicked()
            is ShortcutItem.Split -> view.playbackListener?.onPauseClicked()
            is ShortcutItem.Delete -> view.playbackListener?.onPlayClicked()
            is ShortcutItem.Mute -> view.playbackListener?.onLockChanged(!item.isMuted)
            else -> Unit
        }
    }
}
