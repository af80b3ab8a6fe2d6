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
        // Only widthDiff and heightDiff go through toPreviewDiff; featherDiff and cornerDiff are
        // passed on exactly as received. Nothing is sent when no listener is set.
        component.listener?.onOverlaysReordered(
            widthDiff = component.toPreviewDiff(widthDiff),
            heightDiff = component.toPreviewDiff(heightDiff),
            featherDiff = featherDiff,
            cornerDiff = cornerDiff,
            finished = finished
        )
    }
}
