package app.util3

import android.view.View
import app.timeline.clip.ClipTileView
import app.timeline.state.ClipTileKey
import app.timeline.state.ClipTileManagerState
import app.timeline.state.ClipTileUIModel

/**
 * Binds one group of stacked clip tiles to its ClipTileView. A tap selects the tile after the
 * selected one in the group (the first when none is selected), so repeated taps cycle the stack.
 */
class ClipTileViewManager(
    private val onClipTileSelected: (ClipTileKey) -> Unit,
) : View.OnClickListener {

    var view: ClipTileView? = null
    var state: ClipTileManagerState? = null

    override fun onClick(v: View) {
        val state = state ?: return
        val keys = state.clipTileKeyList
        if (keys.isEmpty()) return
        val nextIndex = state.selectedIndex()?.let { (it + 1) % keys.size } ?: 0
        onClipTileSelected(keys[nextIndex])
    }

    /**
     * The icons slide only when the selection moves to another tile of the same stack.
     */
    fun needsAnimation(oldState: ClipTileManagerState?, newState: ClipTileManagerState): Boolean =
        oldState != null &&
            newState.clipTileKeyList.size > 1 &&
            oldState.clipTileKeyList == newState.clipTileKeyList &&
            oldState.selectedIndex() != newState.selectedIndex()

    /**
     * Puts the icons at the start of the slide: fully apart.
     */
    fun prepareAnimation(newState: ClipTileManagerState) {
        val view = view ?: return
        view.iconOffset = view.totalMargin
    }

    /**
     * The selected tile (the first when none is) is drawn in front and the next one of the stack
     * behind it.
     */
    fun buildModel(state: ClipTileManagerState, animate: Boolean): ClipTileUIModel {
        val keys = state.clipTileKeyList
        val selectedIndex = state.selectedIndex()
        val frontIndex = selectedIndex ?: 0
        return ClipTileUIModel(
            foregroundClipTile = keys.getOrNull(frontIndex)?.type,
            backgroundClipTile = if (keys.size > 1) keys[(frontIndex + 1) % keys.size].type else null,
            tileCount = keys.size,
            selectedTileIndex = selectedIndex,
            isDarkened = state.forceDarkened || (state.selection != null && selectedIndex == null),
            shouldAnimate = animate,
        )
    }
}
