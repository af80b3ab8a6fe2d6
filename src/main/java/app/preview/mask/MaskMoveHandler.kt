/*
 * Turns continuous transform gestures into onMaskMoved calls on the component's current listener,
 * always with isFinal false. When no listener is attached, the event is dropped and Unit is
 * returned.
 */
package app.preview.mask

import app.editor.model.ScreenCoordinate
import app.ui.handlers.TransformListener
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskComponent

class MaskMoveHandler(private val component: PreviewMaskComponent) : TransformListener {
    override fun onTransform(screenDisplacement: ScreenCoordinate, rotationDiff: Float, pivotRot: Float) =
        component.listener?.onMaskMoved(screenDisplacement, rotationDiff, pivotRot, false) ?: Unit
}
