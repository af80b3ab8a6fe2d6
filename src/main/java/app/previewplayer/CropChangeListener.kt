/*
 * Relays crop-gesture deltas from the preview to the component's listener, converting only the
 * size deltas into scaled coordinates first.
 */
package app.previewplayer

import app.editor.model.ScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class CropChangeListener(
    private val component: PreviewPlayerComponent,
) : (ScreenCoordinate, ScreenCoordinate, ScreenCoordinate, ScreenCoordinate, Boolean) -> Unit {
    override fun invoke(
        widthDiff: ScreenCoordinate,
        heightDiff: ScreenCoordinate,
        featherDiff: ScreenCoordinate,
        cornerDiff: ScreenCoordinate,
        finished: Boolean
    ) {
        // Width and height pass through scaleByCoefficients, while feather and corner deltas and
        // the finished flag go through unchanged; with no listener set, the call does nothing.
        component.listener?.onOverlaysReordered(
            PreviewPlayerComponent.scaleByCoefficients(component, widthDiff),
            PreviewPlayerComponent.scaleByCoefficients(component, heightDiff),
            featherDiff,
            cornerDiff,
            finished
        )
    }
}
