package displayutils

import android.view.View

/**
 * Screen density of the view's display: pixels per dp.
 */
fun density(view: View): Float =
    view.resources.displayMetrics.density
