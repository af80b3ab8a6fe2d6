package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class ClipControlEventAdapter(private val view: EditorView) : ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Routes to view.clipListener; the mute item passes its inverted muted flag, and unlisted
        // items are ignored.
        when (item) {
            is ShortcutItem.OverlayItem -> view.clipListener?.onSeek()
            is ShortcutItem.DuplicateItem -> view.clipListener?.onStop()
            is ShortcutItem.DeleteItem -> view.clipListener?.onPlay()
            is ShortcutItem.ReorderItem -> view.clipListener?.onFinish()
            is ShortcutItem.SplitItem -> view.clipListener?.onPause()
            is ShortcutItem.MuteItem -> view.clipListener?.onMuteChanged(!item.muted)
        }
    }
}
