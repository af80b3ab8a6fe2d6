/*
 * Snaps a RecyclerView so that the item at a stored position settles where the LinearSnapHelper
 * would place it. All inputs are fixed at construction and applied when run is called.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public final class SnapScrollRunnable implements Runnable {
    public final RecyclerView.LayoutManager layoutManager;
    public final int position;
    public final LinearSnapHelper snapHelper;
    public final RecyclerView recyclerView;

    public SnapScrollRunnable(RecyclerView.LayoutManager layoutManager, int position, LinearSnapHelper snapHelper, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.snapHelper = snapHelper;
        this.recyclerView = recyclerView;
    }

    // Scrolls the list by the snap helper's distance for the view at the position, if it is laid out.
    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        int i = this.position;
        LinearSnapHelper snapHelper = this.snapHelper;
        RecyclerView this_snapScrollToPosition = this.recyclerView;
        // Returns null for an item that is not currently attached, for example one scrolled far
        // off screen; in that case run does nothing.
        View view = layoutManager.findViewByPosition(i);
        if (view != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
            // The array holds the x and y offsets, and scrollBy applies them at once, with no
            // animation.
            this_snapScrollToPosition.scrollBy(distance[0], distance[1]);
        }
    }
}
