/*
 * A two-argument function that hands a VideoClip and the Effect to apply to setVideoFilter on the
 * editor toolbar's listener. It does nothing when the listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClip
import app.editor.model.Effect
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToolbarFilterLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(2), Function2<VideoClip, Effect, Unit> {
    override fun invoke( videoClip: VideoClip, filter: Effect) {
        toolbar.listener?.setVideoFilter( videoClip, filter)
    }
}
