/*
 * Suspending interface that loads either a bitmap or text for a URI string; both results are
 * nullable.
 */
package app.media.source

import android.graphics.Bitmap

interface BitmapFetcher {
    suspend fun fetchBitmap(uri: String): Bitmap?
    suspend fun fetchText(uri: String): String?
}
