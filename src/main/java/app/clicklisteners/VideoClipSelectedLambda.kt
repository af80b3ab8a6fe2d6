/*
 * Forwards a clip description to onPhotoClipSelected on the component's listener. With no listener
 * attached, the selection is dropped.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClipDescription

class VideoClipSelectedLambda(
    private val component: EditorToolbarComponent,
) : (VideoClipDescription) -> Unit {

    override fun invoke(videoClip: VideoClipDescription) {
        component.listener?.onPhotoClipSelected(videoClip)
    }
}
