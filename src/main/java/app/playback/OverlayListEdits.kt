package app.playback

import app.clip.OverlayClip
import app.clip.VisualOutputDescription

// Overlay list edits behind the caption and overlay shortcut menus. Each gives back the input
// descriptions of the whole list, as the timeline listener takes them.

/** The list without the item at [index]. */
internal fun List<VisualOutputDescription>.removeOverlayAt(index: Int): List<OverlayClip> =
    filterIndexed { i, _ -> i != index }.map { it.copy() }

/** The item at [index] appears twice; the engine gives the second one its own id. */
internal fun List<VisualOutputDescription>.duplicateOverlayAt(index: Int): List<OverlayClip> =
    flatMapIndexed { i, item -> if (i == index) listOf(item.copy(), item.copy()) else listOf(item.copy()) }

/**
 * The item at [index] moves past the nearest item after it (moving up) or before it (moving
 * down) that is on the timeline at [playhead], the same items hasMatchingAfter and
 * hasMatchingBefore look for. With none, the order is kept.
 */
internal fun List<VisualOutputDescription>.moveOverlay(index: Int, playhead: Long, up: Boolean): List<OverlayClip> {
    val onScreen = { item: VisualOutputDescription -> playhead >= item.inPointMicros && playhead < item.endMicros }
    val target = if (up) {
        (index + 1 until size).firstOrNull { onScreen(this[it]) }
    } else {
        (index - 1 downTo 0).firstOrNull { onScreen(this[it]) }
    } ?: return map { it.copy() }
    val result = toMutableList()
    val item = result.removeAt(index)
    result.add(target, item)
    return result.map { it.copy() }
}
