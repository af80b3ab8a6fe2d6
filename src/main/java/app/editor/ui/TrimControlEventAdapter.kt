package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class TrimControlEventAdapter(private val view: TrimControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Unlisted shortcut items, including the mute item, are ignored; with no trimListener,
        // every item is dropped.
        when (item) {
            is ShortcutItem.ReplaceItem -> view.trimListener?.onTrimRightMoved()
            is ShortcutItem.ReorderItem -> view.trimListener?.onTrimLeftMoved()
            is ShortcutItem.DuplicateItem -> view.trimListener?.onTrimReset()
            is ShortcutItem.SplitItem -> view.trimListener?.onTrimEnd()
            is ShortcutItem.DeleteItem -> view.trimListener?.onTrimStart()
        }
    }
}
