/*
 * Reports every single tap-up as consumed by returning true, even when the component has no
 * listener to notify.
 */
package app.preview.mask

import android.view.GestureDetector
import android.view.MotionEvent
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskComponent

class MaskTapListener(private val component: PreviewMaskComponent) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent?) = true.apply {
        component.listener?.onTap()
    }
}
