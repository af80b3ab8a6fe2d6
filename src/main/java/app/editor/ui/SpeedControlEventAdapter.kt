package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class SpeedControlEventAdapter(private val view: SpeedControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Five items map to speed events; other items, and every item while speedListener is null,
        // are ignored.
        when (item) {
            is ShortcutItem.OverlayItem -> view.speedListener?.onSpeedDragEnd()
            is ShortcutItem.DuplicateItem -> view.speedListener?.onSpeedReset()
            is ShortcutItem.DeleteItem -> view.speedListener?.onSpeedIncreased()
            is ShortcutItem.ReorderItem -> view.speedListener?.onSpeedDragStart()
            is ShortcutItem.SplitItem -> view.speedListener?.onSpeedDecreased()
        }
    }
}
