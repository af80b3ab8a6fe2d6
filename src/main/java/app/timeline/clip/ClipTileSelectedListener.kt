/*
 * Forwards a tile key to the layout's onClipSelected callback, if one is set.
 */
package app.timeline.clip

import app.timeline.state.ClipTileKey

class ClipTileSelectedListener(private val clipTileLayout: ClipTileLayout) : (ClipTileKey) -> Unit  {
    override fun invoke(clipTileKey: ClipTileKey) {
        clipTileLayout.onClipSelected?.invoke(clipTileKey)
    }
}
