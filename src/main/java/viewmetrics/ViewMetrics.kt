package viewmetrics

import android.view.View

/**
 * Pixels in one density-independent unit on this view's display, e.g. 3.0 on an xxhdpi screen.
 */
fun View.pixelsPerTimeUnit(): Double = resources.displayMetrics.density.toDouble()
