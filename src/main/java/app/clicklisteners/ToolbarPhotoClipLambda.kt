/*
 * A one-argument function that passes the given VideoClip to onPhotoClipSelected on the editor
 * toolbar's listener, if one is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClip
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ToolbarPhotoClipLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(1), Function1<VideoClip, Unit> {
    override fun invoke( photoClip: VideoClip) {
        toolbar.listener?.onPhotoClipSelected( photoClip)
    }
}
