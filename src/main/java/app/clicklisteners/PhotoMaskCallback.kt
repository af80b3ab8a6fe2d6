/*
 * Records a photo clip's chosen mask through the toolbar, keyed by the clip id, and then hands the
 * clip and mask to the listener's setPhotoMask.
 */
package app.clicklisteners

import app.clip.VideoClipDescription
import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class PhotoMaskCallback(
    private val toolbar: EditorToolbarComponent
) : (VideoClipDescription, MaskType) -> Unit {
    override fun invoke(photoClip: VideoClipDescription, maskType: MaskType) {
        // Persisted before notifying, even without a listener.
        toolbar.persistPreference(photoClip.id, maskType)
        toolbar.listener?.setPhotoMask(photoClip, maskType)
    }
}
