/*
 * Holds the time header's state: a map from int keys to ClipHolder, the last rendered model and
 * scale helpers. Clipping is turned off so children can draw past the bounds and padding.
 */
package com.dormevan.splice.common.ui.timeline.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.timeline.state.TimeHeaderUIModel
import app.timeline.clip.ClipHolder
import viewmetrics.pixelsPerTimeUnit
import app.timeline.TimelineScale

internal class TimeHeaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Starts empty until the caller assigns a map.
     */
    var timeItemStates: Map<Int, ClipHolder> = emptyMap()
    var renderedModel: TimeHeaderUIModel? = null

    init {
        clipToPadding = false
        clipChildren = false
    }

    /**
     * Thirty times the pixels per time unit, e.g. 10 px per unit gives a 300 px maximum.
     */
    val maxPixelsPerTimeItem: Double
        get() = pixelsPerTimeUnit() * 30.0

    /**
     * Microseconds one pixel stands for at zoom level 1.
     */
    fun baseMicrosPerPx(): Double = TimelineScale.microsPerPixel(this)
}
