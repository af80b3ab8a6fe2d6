package app.timeline

import android.view.View
import com.splice.video.editor.R

/**
 * Timeline sizes shared by the timeline views: a clip thumbnail is a square of the clip tile width
 * and, at zoom level 1, spans one second.
 */
object TimelineScale {

    private const val MICROS_PER_THUMBNAIL = 1_000_000.0

    /**
     * Side of one clip thumbnail in pixels; also the height of a clip track.
     */
    fun thumbnailSize(view: View): Double =
        view.resources.getDimension(R.dimen.size_clip_tile_width).toDouble()

    /**
     * Microseconds one pixel stands for at zoom level 1.
     */
    fun microsPerPixel(view: View): Double =
        MICROS_PER_THUMBNAIL / thumbnailSize(view)

    /**
     * Extra track width, half before the first clip and half after the last, so the centred
     * playhead can reach both ends: the screen width in pixels.
     */
    fun trackInset(view: View): Int =
        view.resources.displayMetrics.widthPixels
}
