/*
 * Starts a MOVE drag on the container view when its selected clip is an audio, caption or overlay
 * video clip.
 */
package app.timeline.clip

import android.view.MotionEvent
import app.timeline.state.ClipRenderState
import app.timeline3.ClipGestureListener
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class MoveClipListener(
    private val clipView: ClipContainerView,
) : (MotionEvent) -> Unit {
    override fun invoke(motionEvent: MotionEvent) {
        val gestureType = ClipGestureListener.GestureType.MOVE
        // clip is null when the view has no rendered model.
        val clip = clipView.renderedModel?.let { clipView.findSelectedClip(it) }
        // Video clips and a null result start no drag; the when lists every case, so both need
        // their own empty branch.
        when (clip) {
            is ClipRenderState.AudioState -> ClipContainerView.startDrag(clipView, gestureType)
            is ClipRenderState.CaptionState -> ClipContainerView.startDrag(clipView, gestureType)
            is ClipRenderState.OverlayVideoState -> ClipContainerView.startDrag(clipView, gestureType)
            is ClipRenderState.VideoState -> {
            }
            null -> {
            }
        }
    }
}
