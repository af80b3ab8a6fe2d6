/*
 * Turns a confirmed single tap into a selection. It hit-tests the tap against the component's
 * touch listeners, each of which pairs a rotated TappableArea with an item state. It then reports
 * the matching item as a Clip to the component's listener, or null when nothing was hit.
 */
package app.previewselection

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import app.editor.action2.Clip
import com.dormevan.splice.common.ui.previewplayer.selection.PreviewSelectionContainerComponent
import preview.selection.ItemType
import preview.selection.PreviewSelectionManagerState

class PreviewSelectionTapListener(private val component: PreviewSelectionContainerComponent) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        var areaPair: Pair<TappableArea, PreviewSelectionManagerState>? = null
        // Walks the list in reverse so the last entry wins where areas overlap, and stops at the
        // first hit.
        for (listener in component.touchListeners.reversed()) {
            var area = listener.first
            // Rotate the tap point back into the area's unrotated frame before hit-testing.
            val matrix = Matrix()
            // For example, an area rotated 90 degrees is tested by rotating the tap by -90 degrees
            // about the rectangle's center. This lets the axis-aligned rectF.contains check apply.
            matrix.setRotate(-area.rotation, area.rectF.centerX(), area.rectF.centerY())
            val point = floatArrayOf(e.x, e.y)
            matrix.mapPoints(point)
            if (area.rectF.contains(point[0], point[1])) {
                areaPair = listener
                break
            }
        }
        // The tap is always consumed, whether it hits or misses.
        return true.also {
            component.listener?.onActionSelected(
                areaPair?.second?.let { state ->
                    when (state.type) {
                        ItemType.VIDEO -> Clip.VideoClip(state.itemId)
                        ItemType.IMAGE -> Clip.ImageClip(state.itemId)
                        ItemType.BLANK -> Clip.BlankClip(state.itemId)
                        ItemType.CAPTION -> Clip.Caption(state.itemId)
                        ItemType.OVERLAY_VIDEO -> Clip.OverlayVideoClip(state.itemId)
                        ItemType.OVERLAY_IMAGE -> Clip.OverlayImageClip(state.itemId)
                    }
                }
            )
        }
    }
}
