/*
 * Scrolls a horizontal scroll view once, on the next layout pass, so that the anchor view sits in
 * its center.
 */
package app.projectsettings

import android.view.View
import android.widget.HorizontalScrollView

internal class CenterScrollOnLayoutListener(
    private val anchorView: View,
    private val scrollView: HorizontalScrollView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so later layouts never move the scroll again.
        view.removeOnLayoutChangeListener(this)
        // Example: anchor left 300, anchor width 100 and scroll width 200 give 300 + 50 - 100 =
        // 250.
        scrollView.scrollTo(anchorView.left + anchorView.width / 2 - scrollView.width / 2, 0)
    }
}
