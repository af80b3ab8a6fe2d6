package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent
import app.editor.model.MaskType
import mask.ui.MaskSelectionListener

class VideoToolbarActionListener(
    private val component: VideoToolbarComponent,
) : MaskSelectionListener {

    /**
     * The chosen mask type is forwarded as is. clear() reports removal through a separate call.
     */
    override fun selectMaskType(maskType: MaskType) {
        component.listener?.onVideoMaskChanged(maskType)
    }

    override fun clear() {
        component.listener?.onVideoMaskRemoved()
    }
}
