package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class PlaybackControlEventAdapter(private val view: PlaybackControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Unlisted items are ignored; the mute item passes its inverted muted flag as the new
        // locked state.
        when (item) {
            is ShortcutItem.DuplicateItem -> view.playbackListener?.onStopClicked()
            is ShortcutItem.SplitItem -> view.playbackListener?.onPauseClicked()
            is ShortcutItem.DeleteItem -> view.playbackListener?.onPlayClicked()
            is ShortcutItem.MuteItem -> view.playbackListener?.onLockChanged(!item.muted)
        }
    }
}
