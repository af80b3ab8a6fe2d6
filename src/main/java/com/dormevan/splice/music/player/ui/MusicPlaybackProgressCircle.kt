/*
 * Draws a circular progress ring: a full circle in the base color, with an arc in the progress
 * color drawn over it, starting at the top and sweeping clockwise. Colors and stroke width come
 * from XML attributes, falling back to resource colors and 6 pixels. onMeasure forces the view
 * square, and onDraw uses the size and radius computed there, so drawing relies on measurement
 * having run.
 */
package com.dormevan.splice.music.player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat.getColor
import com.splice.video.editor.R
import kotlin.math.min

class MusicPlaybackProgressCircle : View {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {

        defaultBaseColor = getColor(context, R.color.grey_scale_white)
        defaultProgressColor = getColor(context, R.color.secondary)

        baseColor = defaultBaseColor
        progressColor = defaultProgressColor
        borderStroke = 6f

        paint.isAntiAlias = true

        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.MusicPlaybackProgressCircle, 0, 0)

        // Indices into R.styleable.MusicPlaybackProgressCircle
        borderStroke = attributes.getDimension(1, 6f)
        baseColor = attributes.getColor(0, defaultBaseColor)
        progressColor = attributes.getColor(2, defaultProgressColor)

        attributes.recycle()
    }

    val defaultBaseColor: Int
    val defaultProgressColor: Int
    private var measuredSize = 0
    private var radius = 0f
    var progressSweepAngle = 0f
        private set
    var baseColor: Int = 0
        private set
    var progressColor: Int = 0
        private set
    var borderStroke: Float = 0.toFloat()
        private set

    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = baseColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderStroke

        canvas.drawCircle(measuredSize / 2f, measuredSize / 2f, radius, paint)

        paint.color = progressColor
        // The bounds are inset by half the stroke so the stroke is not clipped at the edges, and
        // -90 degrees is the top of the circle.
        canvas.drawArc(
            borderStroke / 2, borderStroke / 2,
            measuredSize - borderStroke / 2, measuredSize - borderStroke / 2,
            -90f, progressSweepAngle, false, paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measuredSize = min(measuredWidth, measuredHeight)

        setMeasuredDimension(measuredSize, measuredSize)

        // Subtracting the stroke keeps the outer edge inside the view; for example, a size of 100
        // with a stroke of 6 gives a radius of 47.
        radius = (measuredSize - borderStroke) / 2
    }

    fun setProgress(progress: Float) {
        // Progress is a fraction, so 0.25 gives a 90-degree sweep.
        progressSweepAngle = 360f * progress
        invalidate()
    }

    companion object
}
