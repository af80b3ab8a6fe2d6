/*
 * A full-size overlay that turns touches on the preview into mask edits. A gesture detector with
 * long-press disabled sees each event first. Events it doesn't consume go to a two-finger move
 * handler, but only while state reports the mask as shown. Resize drags arrive separately, through
 * the inner mask editor, whose listener is a PreviewMaskResizeHandler built on this view.
 */
package com.dormevan.splice.common.ui.previewplayer.mask

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.splice.video.editor.R
import app.ui.binding.PreviewMaskBinding
import app.ui.handlers.TwoFingerGestureHandler
import app.preview.mask.MaskMoveHandler
import app.preview.mask.MaskTapListener
import app.preview.mask.PreviewMaskComponentUIModel
import app.preview.mask.PreviewMaskListener
import app.preview.mask.PreviewMaskResizeHandler
import app.editor.model.ScreenCoordinate

class PreviewMaskComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var state: PreviewMaskComponentUIModel? = null
    internal var listener: PreviewMaskListener? = null
    internal val binding: PreviewMaskBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.component_preview_mask, this)
        binding = PreviewMaskBinding.bind(this)
        binding.maskEditor.setListener(PreviewMaskResizeHandler(this))
    }

    private val maskController = TwoFingerGestureHandler(
        listener = MaskMoveHandler(this)
    )
    private val gestureDetector = GestureDetectorCompat(
        context,
        MaskTapListener(this)
    ).apply {
        setIsLongpressEnabled(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A hidden overlay returns false, so the touch falls through to the views beneath it.
        if (visibility != VISIBLE) {
            return false
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        // Comparing action rather than actionMasked matches only the last finger lifting. If the
        // move handler is tracking a pointer at that moment, the listener gets a final call with a
        // zero coordinate, 1f, 0f and true, before the handler sees the up event.
        if (event.action == MotionEvent.ACTION_UP && maskController.firstPointerId != null) {
            listener?.onMaskMoved(
                ScreenCoordinate(0f, 0f),
                1f,
                0f,
                true
            )
        }
        if (state?.isShown == true) {
            maskController.onTouchEvent(event)
        }
        // True is returned even when the mask isn't shown, so the rest of the gesture keeps coming
        // to this view while it is visible.
        return true
    }

    fun setListener(listener: PreviewMaskListener) {
        this.listener = listener
    }
}
