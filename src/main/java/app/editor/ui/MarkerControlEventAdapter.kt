package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class MarkerControlEventAdapter(private val view: MarkerControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Maps six shortcut items to marker events; any other item, or a null markerListener,
        // produces no call.
        when (item) {
            is ShortcutItem.ClipItem -> view.markerListener?.onMarkerDeselected()
            is ShortcutItem.DuplicateItem -> view.markerListener?.onMarkerReset()
            is ShortcutItem.SplitItem -> view.markerListener?.onMarkerRemoved()
            is ShortcutItem.MoveUpItem -> view.markerListener?.onMarkerMoved()
            is ShortcutItem.MoveDownItem -> view.markerListener?.onMarkerSelected()
            is ShortcutItem.DeleteItem -> view.markerListener?.onMarkerAdded()
        }
    }
}
