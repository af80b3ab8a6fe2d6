/*
 * Calling this two-argument function passes the clip and fade type to setPhotoFade on the
 * component's listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClip
import app.editor.model.FadeType

class AudioFadeLambda(
    private val component: EditorToolbarComponent,
) : (VideoClip, FadeType) -> Unit {

    override fun invoke(videoClip: VideoClip, fadeType: FadeType) {
        // When the listener is null, the call is skipped silently.
        component.listener?.setPhotoFade(videoClip, fadeType)
    }
}
