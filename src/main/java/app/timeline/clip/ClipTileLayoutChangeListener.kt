/*
 * One-shot layout listener that calls the layout's positionMarker for its holder's tile at targetX
 * after the next layout pass.
 */
package app.timeline.clip

import android.view.View

class ClipTileLayoutChangeListener(private val clipTileLayout: ClipTileLayout, private val viewHolder: ClipTileLayout.ClipTileViewHolder, private val targetX: Double)  : View.OnLayoutChangeListener {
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
        // Removing itself first keeps later layouts from moving the tile again.
        view.removeOnLayoutChangeListener(this)
        clipTileLayout.positionMarker(viewHolder.clipTileView, targetX)
    }
}
