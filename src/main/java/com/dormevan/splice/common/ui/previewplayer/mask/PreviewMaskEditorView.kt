/*
 * An editing overlay that draws the mask outline as a dashed stroke and places four drag handles
 * (width, height, feather, corner) over it. All four handles share one MaskTouchListener that is
 * built with this view. The mask path and the handle points use an origin at this view's centre,
 * so both placeHandle and dispatchDraw shift them by half the view's size. maskPath is a plain
 * field, so assigning it doesn't redraw anything until the view is invalidated.
 */
package com.dormevan.splice.common.ui.previewplayer.mask

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.splice.video.editor.R
import databinding.PreviewMaskEditorViewBinding
import app.preview.mask.MaskResizeListener
import app.preview.mask.MaskTouchListener
import app.preview.mask.PreviewMaskComponentUIModel
import utils.intToPixels
import app.ui.hide
import app.ui.show

@SuppressLint("ClickableViewAccessibility")
class PreviewMaskEditorView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    @JvmField internal var listener: MaskResizeListener? = null
    var dragListener: PreviewMaskComponentUIModel? = null
    @JvmField var activeHandleId: Int? = null
    @JvmField var lastTouchPoint: PointF? = null
    @JvmField internal val binding: PreviewMaskEditorViewBinding
    /**
     * This path is reused on every draw. Because offset writes its result into it, maskPath itself
     * is never moved.
     */
    private val scratchPath: Path = Path()
    var maskPath: Path? = null

    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.status_pine_apple_apple_pine)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.mask_stroke_width).toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
        // The dash is 6 on and 3 off, each converted by intToPixels, with a phase of 0.
        pathEffect = DashPathEffect(
            floatArrayOf(
                6.intToPixels(context).toFloat(),
                3.intToPixels(context).toFloat()
            ),
            0f
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.preview_mask_editor_view, this)
        binding = PreviewMaskEditorViewBinding.bind(this)
        val touchListener = MaskTouchListener(this, context)
        binding.widthHandle.setOnTouchListener(touchListener)
        binding.heightHandle.setOnTouchListener(touchListener)
        binding.featherHandle.setOnTouchListener(touchListener)
        binding.cornerHandle.setOnTouchListener(touchListener)
    }

    /**
     * A null point hides the handle. Otherwise the handle is centred on the point, shown, and
     * rotated by the given angle.
     */
    fun placeHandle(view: View, point: Point?, rotation: Float) {
        if (point == null) {
            view.hide()
        } else {
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Inside apply, `width` and `height` are the handle's layout-param fields, not
                // this view's size. Points are centre-origin, like maskPath, so half this view's size
                // is added: in a 600-wide view, width 40 and x 100 give a leftMargin of 380.
                leftMargin = point.x + this@PreviewMaskEditorView.width / 2 - width / 2
                // y is handled the same way: in a view 600 high, a handle 40 high at y -50 gets a
                // topMargin of -50 + 300 - 20 = 230.
                topMargin = point.y + this@PreviewMaskEditorView.height / 2 - height / 2
                // Reassigning layoutParams requests a new layout, which is what applies the
                // changed margins.
                view.layoutParams = this
            }
            view.show()
            view.rotation = rotation
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Children are drawn first, so the outline is painted on top of the handles.
        super.dispatchDraw(canvas)
        scratchPath.reset()
        // With a null maskPath, scratchPath stays empty after the reset and nothing is drawn.
        maskPath?.offset(width / 2f, height / 2f, scratchPath)
        canvas?.drawPath(
            scratchPath,
            strokePaint
        )
    }

    fun setListener(listener: MaskResizeListener) {
        this.listener = listener
    }

    companion object
}
