package visibility

import android.view.View
import androidx.core.view.isVisible

/**
 * Shows the view when [visible] is true and hides it with `GONE` otherwise, so a hidden view
 * takes no layout space.
 */
fun View.setVisibleOrGone(visible: Boolean) {
    isVisible = visible
}
