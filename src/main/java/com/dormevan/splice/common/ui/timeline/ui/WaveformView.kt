/*
 * Draws an amplitude waveform mirrored about the horizontal middle from the WaveformUIModel held
 * in renderedModel. onDraw maps each sample from startIndex to endIndex to an x position and
 * traces a top and a bottom outline from it. It then fills both outlines and draws a centre line.
 * The two Path objects are reused across draws. Assigning renderedModel does not itself trigger a
 * redraw in this class.
 */
package com.dormevan.splice.common.ui.timeline.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.splice.video.editor.R
import app.timeline.state.WaveformUIModel

class WaveformView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    companion object {
        /**
         * Stroke width of the centre line, in pixels.
         */
        const val LINE_WIDTH = 3f
    }

    @VisibleForTesting
    var renderedModel: WaveformUIModel? = null

    private val topPath: Path = Path()
    private val bottomPath: Path = Path()

    private val fillPaint: Paint

    private val centerLinePaint: Paint

    init {
        // A FrameLayout does not draw itself by default, which would skip onDraw without a background.
        setWillNotDraw(false)
        val color = resources.getColor(R.color.waveform, null)
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            this.color = color
        }

        centerLinePaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = LINE_WIDTH
            isAntiAlias = true
            this.color = color
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Nothing is drawn without a model or samples, which also keeps the width / size fallback
        // from dividing by zero.
        val model = renderedModel ?: return
        val size = model.waveformData.size
        if (size == 0) {
            return
        }

        val waveformDrawHeight: Float = 0.5f * height
        // Without an explicit spacing the whole sample list spreads over the width: 200 px over 50
        // samples gives 4 px per point.
        val pointFullWidth = model.pixelsPerPoint ?: (width.toFloat() / size)

        topPath.reset()
        bottomPath.reset()

        topPath.moveTo(0f, waveformDrawHeight)
        bottomPath.moveTo(0f, waveformDrawHeight)

        // endIndex may run past the data; the loop stops at the last sample.
        for (i in model.startIndex..model.endIndex) {
            if (i >= size) {
                break
            }

            // Values are clamped to 0..1 so the outline stays inside the view.
            val sampleValue = model.waveformData[i].coerceIn(0f, 1f)

            // For height 100 and value 0.4 the top edge is at 30 and the bottom at 70; a value of
            // 0 lies on the middle line.
            val tempHeight = (1f - sampleValue) * 0.5f * height
            val lowHeight = (1f + sampleValue) * 0.5f * height
            // Reversed drawing pins endIndex at the right edge and places earlier samples
            // leftward; otherwise startIndex sits at x 0. offset shifts both cases.
            val startX = if (model.reverseRender) {
                width + (i - model.endIndex) * pointFullWidth + model.offset
            } else {
                (i - model.startIndex) * pointFullWidth + model.offset
            }

            topPath.lineTo(startX, tempHeight)
            bottomPath.lineTo(startX, lowHeight)
        }

        // Closing off paths

        topPath.lineTo(width.toFloat(), waveformDrawHeight)
        // Returning along the middle to x 0 closes each outline, so the fill lies between the
        // curve and the centre.
        topPath.lineTo(0f, waveformDrawHeight)

        bottomPath.lineTo(width.toFloat(), waveformDrawHeight)
        bottomPath.lineTo(0f, waveformDrawHeight)

        canvas?.drawPath(topPath, fillPaint)
        canvas?.drawPath(bottomPath, fillPaint)

        val lineStart = 0f
        val lineEnd = width.toFloat()

        // The centre line spans the full width even where samples stop short.
        canvas?.drawLine(lineStart, waveformDrawHeight, lineEnd, waveformDrawHeight, centerLinePaint)
    }
}
