package app.timeline.state

import app.editor.action.Action
import app.editor.action2.Clip
import app.editor.action2.TimelineAction

/**
 * State used internally by the view model
 */
data class ClipTileManagerState(
    val inPointMicros: Micros,
    val clipTileKeyList: List<ClipTileKey>,
    val selection: Clip?,
    val interaction: TimelineAction?,
    val lastAction: Action,
    val forceDarkened: Boolean
) {

    /**
     * Calculate the index of the selected tile, if any
     */
    fun selectedIndex(): Int? {
        // Only audio, caption and overlay video or image selections can resolve to an index;
        // anything else gives null.
        return when (selection) {
            is Clip.AudioClip,
            is Clip.Caption,
            is Clip.OverlayVideoClip,
            is Clip.OverlayImageClip -> {
                // Matches by clip id; the first match wins, and no match becomes null.
                clipTileKeyList.indexOfFirst { c -> c.id == selection!!.id }.takeIf { it != -1 }
            }
            else -> {
                null
            }
        }

    }
}
