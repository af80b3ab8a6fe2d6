/*
 * Draws the mask outline as a solid stroke, with no handles, in the same colour and width as the
 * editor's dashed outline. maskPath is centre-origin and is shifted by half the view's size into
 * scratchPath at each draw. A null path draws nothing, and assigning maskPath doesn't trigger a
 * redraw by itself.
 */
package com.dormevan.splice.common.ui.previewplayer.mask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.splice.video.editor.R

class PreviewMaskView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    var maskPath: Path? = null
    private val scratchPath: Path = Path()

    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.status_pine_apple_apple_pine)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.mask_stroke_width).toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        scratchPath.reset()
        maskPath?.offset(width / 2f, height / 2f, scratchPath)
        canvas?.drawPath(
            scratchPath,
            strokePaint
        )
    }
}
