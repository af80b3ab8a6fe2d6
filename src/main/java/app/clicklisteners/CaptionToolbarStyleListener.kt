/*
 * Passes the selected font's assetPath string to onClipRenamed on the caption toolbar's listener.
 * Nothing happens when no listener is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent
import fontpicker.FontItemUIModel
import fontpicker.FontSelectionListener

class CaptionToolbarStyleListener(private val toolbar: CaptionToolbarComponent):
    FontSelectionListener {
    override fun onFontSelected(item: FontItemUIModel) {
        toolbar.listener?.onClipRenamed(item.assetPath)
    }
}
