/*
 * Maps mask picker events on the overlay video toolbar to its listener. clear calls onDelete and a
 * chosen MaskType goes to onColorChanged.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import app.editor.model.MaskType
import mask.ui.MaskSelectionListener

class OverlayVideoTimelineListener(private val toolbar: OverlayVideoToolbarComponent) : MaskSelectionListener {

    override fun clear() {
        toolbar.listener?.onDelete()
    }

    override fun selectMaskType(maskType: MaskType) {
        toolbar.listener?.onColorChanged(maskType)
    }
}
