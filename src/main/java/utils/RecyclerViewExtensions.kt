// RecyclerView scrolling extensions that the editor toolbar components import from utils.
package utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.SnapScrollRunnable
import ui.recycler.TopSmoothScroller

/**
 * Scrolls RV to [position], with a [TopSmoothScroller] if [isSmooth] is set to true.
 */
fun RecyclerView.scrollToPosition(
    position: Int,
    isSmooth: Boolean,
) {
    // Layout managers that are not linear are ignored.
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    if (isSmooth) {
        val topScroller = TopSmoothScroller(this.context)
        topScroller.targetPosition = position
        layoutManager.startSmoothScroll(topScroller)
    } else {
        // Resolves to the RecyclerView member, not this extension, so there is no recursion.
        scrollToPosition(position)
    }
}

/**
 * Scrolls RV so that [position] and its neighbours are shown if they are out of bounds of the
 * current visible window.
 *
 * If [isSmooth] is set to true and the target is at most 3 items away, will use smooth
 * scrolling.
 */
fun RecyclerView.ensureVisible(
    position: Int,
    isSmooth: Boolean,
) {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
    val visibleRange = IntRange(firstVisibleItem, lastVisibleItem)
    // Neighbours are clamped to the list, e.g. position 0 gives 0..1 and the last position
    // gives itemCount-2..itemCount-1.
    val firstAdjacentItem = (position - 1).coerceAtLeast(0)
    val lastAdjacentItem = (position + 1).coerceAtMost(layoutManager.itemCount - 1)
    // Either index is -1 when no item is visible, so there is no window to compare against and
    // the list jumps without animation.
    val isInvalidWindow = firstVisibleItem == -1 || lastVisibleItem == -1
    val isPositionValid = firstAdjacentItem in visibleRange && lastAdjacentItem in visibleRange
    when {
        isInvalidWindow -> {
            scrollToPosition(firstAdjacentItem, false)
        }
        !isPositionValid -> {
            when {
                // A target below the window is handled before one above it.
                lastAdjacentItem > lastVisibleItem -> {
                    // More than 3 items away always jumps, even when isSmooth is set.
                    val isWellBelow = lastAdjacentItem - lastVisibleItem > 3
                    scrollToPosition(lastAdjacentItem, !isWellBelow && isSmooth)
                }
                firstAdjacentItem < firstVisibleItem -> {
                    val isWellAbove = firstVisibleItem - firstAdjacentItem > 3
                    scrollToPosition(firstAdjacentItem, !isWellAbove && isSmooth)
                }
            }
        }
    }
}

fun RecyclerView.scrollToPositionSmooth(position: Int) {
    // Jumps first; the snap is posted so it runs later on the view's thread, after the jump is
    // applied.
    scrollToPosition(position)

    val layoutManager = layoutManager ?: return
    val snapHelper = LinearSnapHelper()
    post(SnapScrollRunnable(layoutManager, position, snapHelper, this))
}

/**
 * Can the list it self scroll down at all?
 *
 * @return true if it is possible
 */
fun RecyclerView.canScrollDown(): Boolean {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return false
    val adapter = adapter ?: return false
    // With an empty adapter both sides are -1, so this returns false.
    return layoutManager.findLastVisibleItemPosition() != adapter.itemCount - 1
}

/**
 * Can the list it self scroll up at all?
 *
 * @return true if it is possible
 */
fun RecyclerView.canScrollUp(): Boolean {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return false
    return layoutManager.findFirstVisibleItemPosition() != 0
}
