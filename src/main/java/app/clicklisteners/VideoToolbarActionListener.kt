package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent
import app.editor.model.MaskType
import mask.ui.MaskSelectionListener

class VideoToolbarActionListener(
    private val component: VideoToolbarComponent,
) : MaskSelectionListener {

    /**
     * A null mask type is forwarded as is. clear() reports removal through a separate call.
     */
    override fun selectMaskType(type: MaskType?) {
        component.listener?.onVideoMaskChanged(type)
    }

    override fun clear() {
        component.listener?.onVideoMaskRemoved()
    }
}
