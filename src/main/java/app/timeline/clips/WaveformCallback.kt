/*
 * Renderer frame callback that turns the latest sample batch into a waveform model for the
 * holder's view. It redraws the view only when the model has changed. No model is built when the
 * samples or the view are missing, or when the trimmed span covers no samples.
 */
package app.timeline.clips

import app.timeline.state.WaveformUIModel
import app.timeline.state.WaveformViewManagerState
import media.api.SegmentRenderer
import kotlin.math.absoluteValue

internal class WaveformCallback(
    val holder: WaveformHolder,
    val clip: WaveformViewManagerState,
) : SegmentRenderer.FrameCallback {
    override fun onFrame(position: Long, stride: Long, total: Long, samples: FloatArray?) {
        val width = holder.view?.width

        // When the holder's clip has a different trim-in point, the offset is measured from the
        // end of the last window instead of the start of the first.
        val positionChanged = holder.clip?.trimInPoint != clip.trimInPoint

        val model = if (samples == null || width == null) null else {
            // Trim points are scaled into sample units. With trimIn 1000, position 500 and total
            // 2000, lower is 250.
            val lower = (clip.trimInPoint * position / total).toInt()
            val clipEnd = (clip.trimOutPoint * position / total).toInt()
            if (clipEnd == lower) null else {
                val groupSize = stride.toInt()
                val factor = total.toFloat() / position
                val pixelsPerWindow = width * (clip.trimOutPoint - clip.trimInPoint) / clip.zoomLevel
                val scale = factor / pixelsPerWindow.toFloat()
                // Windows hold stride samples each. With stride 100, lower 250 and clipEnd 780,
                // the windows run from 2 to 8. The offset is 200-250=-50, or 800-780=20 when
                // positionChanged.
                val lowerWindow = lower / groupSize
                val upperWindow = (clipEnd / groupSize) + 1
                val offsetPx =
                    (if (positionChanged) groupSize * upperWindow - clipEnd else groupSize * lowerWindow - lower).toFloat()
                // Absolute sample values, averaged in pairs
                val windows =
                    samples
                        .asIterable()
                        .map { it -> it.toFloat().absoluteValue }
                        .chunked(2)
                        .map { it ->
                            it.average().toFloat()
                        }
                WaveformUIModel(windows, lowerWindow, upperWindow, groupSize * scale, scale * offsetPx, positionChanged)
            }
        }
        // A null model leaves the view showing its previous waveform.
        model?.let {
            holder.view?.apply {
                if (it != renderedModel) {
                    renderedModel = it
                    invalidate()
                }
            }
        }
    }

}
