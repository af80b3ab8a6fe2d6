/*
 * Turns shortcut selections into calls on the editor view's clipListener. The listener is looked
 * up on every event, so one assigned after this adapter is created still receives calls.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class ClipControlEventAdapter(private val view: EditorView) : ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Branches are checked top to bottom by runtime type, and the first match wins. Unmatched
        // items are ignored, and a null clipListener makes every branch a no-op. Mute passes the
        // inverse of isMuted: an item with isMuted = true produces onMuteChanged(false).
        when (item) {
            is ShortcutItem.Overlay -> view.clipListener?.onSeek()
            is ShortcutItem.Duplicate -> view.clipListener?.onStop()
            is ShortcutItem.Delete -> view.clipListener?.onPlay()
            is ShortcutItem.Reorder -> view.clipListener?.onFinish()
            is ShortcutItem.Split -> view.clipListener?.onPause()
            is ShortcutItem.Mute -> view.clipListener?.onMuteChanged(!item.isMuted)
            else -> Unit
        }
    }
}
