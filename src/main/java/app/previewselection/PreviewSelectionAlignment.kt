/*
 * Holds seven flags describing how a selection lines up; the change action shows guide views and
 * notifies from them.
 */
package app.previewselection

data class PreviewSelectionAlignment(
    val isLeftAligned: Boolean,
    val isRightAligned: Boolean,
    val isTopAligned: Boolean,
    val isBottomAligned: Boolean,
    val isCenteredHorizontally: Boolean,
    val isCenteredVertically: Boolean,
    val isOrthogonallyRotated: Boolean
)
