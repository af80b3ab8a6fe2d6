/*
 * Forwards a clip and an Effect to setVideoFilter on the component's listener, doing nothing when
 * no listener is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClip
import app.editor.model.Effect

class VideoFilterLambda(
    private val component: EditorToolbarComponent,
) : (VideoClip, Effect) -> Unit {

    override fun invoke(videoClip: VideoClip, filter: Effect) {
        component.listener?.setVideoFilter(videoClip, filter)
    }
}
