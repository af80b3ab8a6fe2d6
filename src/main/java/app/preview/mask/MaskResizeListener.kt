/*
 * Callback for resize gestures that carries four screen-space deltas. Each delta defaults to zero,
 * so callers pass only the ones that changed, but end must always be given.
 */
package app.preview.mask

import app.editor.model.ScreenCoordinate

interface MaskResizeListener {
    fun onMaskResized(
        widthDiff: ScreenCoordinate = ScreenCoordinate(0F, 0F),
        heightDiff: ScreenCoordinate = ScreenCoordinate(0F, 0F),
        featherDiff: ScreenCoordinate = ScreenCoordinate(0F, 0F),
        cornerDiff: ScreenCoordinate = ScreenCoordinate(0F, 0F),
        end: Boolean,
    )
}
