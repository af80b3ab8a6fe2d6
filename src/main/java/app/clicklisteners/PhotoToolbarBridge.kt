/*
 * Forwards mask-selection events to the photo toolbar component's listener, which is read again on
 * each call.
 */
package app.clicklisteners

import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent
import mask.ui.MaskSelectionListener

class PhotoToolbarBridge(
    private val component: PhotoToolbarComponent
) : MaskSelectionListener {

    /**
     * When the listener is null, clearing and selecting both do nothing.
     */
    override fun clear() {
        component.listener?.onClose()
    }

    override fun selectMaskType(maskType: MaskType) {
        component.listener?.onMaskChanged(maskType)
    }

}
