/*
 * Handles a mask choice in two steps. It stores the mask type against the clip's id on the
 * component, then forwards the clip and mask to setPhotoMask.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClipDescription
import app.editor.model.MaskType

class ClipMaskChangedLambda(
    private val component: EditorToolbarComponent,
) : (VideoClipDescription, MaskType) -> Unit {

    override fun invoke(videoClip: VideoClipDescription, maskType: MaskType) {
        // The preference is saved even when no listener is attached.
        component.persistPreference(videoClip.id, maskType)
        // When the listener is null, only the stored preference changes.
        component.listener?.setPhotoMask(videoClip, maskType)
    }
}
