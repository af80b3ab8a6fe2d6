/*
 * Applies a new selection alignment to the container component. It activates the component,
 * reports both centerings to its listener, shows or hides the four median guide views, and fires a
 * change notification when an alignment flag turns on that was off before. The previous alignment
 * is kept in component.listenerAdapter, so each call compares against it and then replaces it. A
 * null alignment clears everything.
 */
package app.previewselection

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.selection.PreviewSelectionContainerComponent
import ui.recycler.PopupWindowFactory

class PreviewSelectionChangeAction(private val component: PreviewSelectionContainerComponent) :
    (PreviewSelectionAlignment?) -> Unit {
    override fun invoke(alignment: PreviewSelectionAlignment?): Unit {
        // A null alignment deactivates the component and reports false for both centerings.
        component.isActivated = alignment != null
        component.listener?.onCenteredVerticallyChanged(alignment?.isCenteredVertically ?: false)
        component.listener?.onCenteredHorizontallyChanged(alignment?.isCenteredHorizontally ?: false)
        // Each guide is visible only when its flag is set, so a null alignment hides all four.
        component.binding.leftMedian.visibility = if (
                alignment?.isLeftAligned ?: false
        ) View.VISIBLE else View.GONE
        component.binding.rightMedian.visibility = if (
                alignment?.isRightAligned ?: false
        ) View.VISIBLE else View.GONE
        component.binding.topMedian.visibility = if (
                alignment?.isTopAligned ?: false
        ) View.VISIBLE else View.GONE
        component.binding.bottomMedian.visibility = if (
                alignment?.isBottomAligned ?: false
        ) View.VISIBLE else View.GONE
        val listenerAdapter = component.listenerAdapter
        if (alignment != null) {
            // Only alignments that were not active before trigger the notification.
            val leftAligned = alignment.isLeftAligned
            // This is a rising-edge check: it is true only when the flag is set now and was unset
            // or had no previous alignment. For example, left set now with a previous null gives
            // true, and left set in both gives false.
            val leftCentered = leftAligned && (listenerAdapter == null || !listenerAdapter.isLeftAligned)
            val rightAligned = alignment.isRightAligned
            val rightCentered = rightAligned && (listenerAdapter == null || !listenerAdapter.isRightAligned)
            val topAligned = alignment.isTopAligned
            val topCentered = topAligned && (listenerAdapter == null || !listenerAdapter.isTopAligned)
            val bottomAligned = alignment.isBottomAligned
            val bottomCentered = bottomAligned && (listenerAdapter == null || !listenerAdapter.isBottomAligned)
            val horizontalCentered = alignment.isCenteredHorizontally && (listenerAdapter == null || !listenerAdapter.isCenteredHorizontally)
            val verticalCentered = alignment.isCenteredVertically && (listenerAdapter == null || !listenerAdapter.isCenteredVertically)
            val orthogonallyRotated = alignment.isOrthogonallyRotated && (listenerAdapter == null || !listenerAdapter.isOrthogonallyRotated)
            if (leftCentered ||
                    rightCentered ||
                    topCentered ||
                    bottomCentered ||
                    horizontalCentered ||
                    verticalCentered ||
                    orthogonallyRotated) {
                // This fires at most once per call, however many flags turned on together.
                PopupWindowFactory.notifyChanged(component, 1, 2)
            }
        }
        // The alignment is stored only after the comparison so the next call sees it as the
        // previous one. Storing null means the next non-null alignment notifies for any flag it
        // sets.
        component.listenerAdapter = alignment
        return
    }
}
