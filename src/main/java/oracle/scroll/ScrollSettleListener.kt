/*
 * Reports when a user-started scroll comes to rest. A drag arms the listener, scroll deltas while
 * armed go to onSettlingScrolled, and the next idle state calls onSettled once and disarms it. A
 * scroll that starts without a drag calls neither hook.
 */
package oracle.scroll

import androidx.recyclerview.widget.RecyclerView

open class ScrollSettleListener: RecyclerView.OnScrollListener() {
    private var settling = false

    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (!settling)
                    settling = true
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (settling) {
                    settling = false
                    onSettled(view)
                }
            }
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (settling) {
            onSettlingScrolled(view, dx, dy)
        }
    }

    open fun onSettled(view: RecyclerView) {}

    open fun onSettlingScrolled(view: RecyclerView, dx: Int, dy: Int) {}
}
