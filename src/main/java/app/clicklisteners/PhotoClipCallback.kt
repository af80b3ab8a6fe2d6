/*
 * Reports the selected photo clip description to the toolbar listener's onPhotoClipSelected;
 * without a listener, the selection is silently dropped.
 */
package app.clicklisteners

import app.clip.VideoClipDescription
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for photo clip changes.
 */
class PhotoClipCallback(
    private val toolbar: EditorToolbarComponent
) : (VideoClipDescription) -> Unit {
    override fun invoke(photoClip: VideoClipDescription) {
        toolbar.listener?.onPhotoClipSelected(photoClip)
    }
}
