package app.preview.callback

import android.graphics.Bitmap

/**
 * Callback used to notify the delivery of a [Bitmap].
 */
interface ThumbnailListener {
    /**
     * index tells which thumbnail slot the delivered bitmap belongs to.
     */
    fun onThumbnailReady(index: Int, thumbnail: Bitmap)
}
