/*
 * Turns shortcut selections on a TrimControlView into TrimControlListener calls. The listener is
 * read from the view on each event, not captured when the adapter is created.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class TrimControlEventAdapter(private val view: TrimControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Type checks run in order and the first match wins. Other item types are ignored, and a
        // null trim listener makes every branch a no-op.
        when (item) {
            is ShortcutItem.ReplaceItem -> view.trimListener?.onTrimRightMoved()
            is ShortcutItem.Reorder -> view.trimListener?.onTrimLeftMoved()
            is ShortcutItem.Duplicate -> view.trimListener?.onTrimReset()
            is ShortcutItem.Split -> view.trimListener?.onTrimEnd()
            is ShortcutItem.Delete -> view.trimListener?.onTrimStart()
            else -> Unit
        }
    }
}
