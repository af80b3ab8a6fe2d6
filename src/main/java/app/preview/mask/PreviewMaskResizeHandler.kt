/*
 * Bridges the handle-level MaskResizeListener to the component's PreviewMaskListener, passing all
 * four deltas and the end flag through unchanged. Resize events that arrive while the component
 * has no listener are dropped.
 */
package app.preview.mask

import app.editor.model.ScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskComponent

class PreviewMaskResizeHandler(private val component: PreviewMaskComponent) : MaskResizeListener {
    override fun onMaskResized(
        widthDiff: ScreenCoordinate,
        heightDiff: ScreenCoordinate,
        featherDiff: ScreenCoordinate,
        cornerDiff: ScreenCoordinate,
        end: Boolean
    ) {
        component.listener?.onMaskResized(widthDiff, heightDiff, featherDiff, cornerDiff, end)
    }
}
