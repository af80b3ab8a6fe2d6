package app.clicklisteners

import app.clip.VideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class PhotoMaskCallback(
    private val toolbar: EditorToolbarComponent
) : (VideoClipDescription, MaskType) -> Unit {
    override fun invoke(photoClip: VideoClipDescription, maskType: MaskType) {
        // Persisted before notifying, even without a listener. A clip that isn't
        // OverlayVideoClipDescriptionImpl throws ClassCastException.
        toolbar.persistPreference((photoClip as OverlayVideoClipDescription).id, maskType)
        toolbar.listener?.setPhotoMask(photoClip, maskType)
    }
}
