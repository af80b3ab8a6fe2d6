/*
 * Reads bundled assets by path on a background dispatcher, turning each either into a bitmap
 * through a replaceable decoder or into UTF-8 text.
 */
package app.assets

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media.source.BitmapFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.InputStreamReader

class AssetLoaderImpl(
    private val assetManager: AssetManager,
    private val bitmapDecoder: (InputStream) -> Bitmap? = DEFAULT_BITMAP_DECODER,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BitmapFetcher {

    override suspend fun fetchBitmap(
        uri: String
    ): Bitmap? =
        withContext(dispatcher) {
            // The stream is closed after decoding whether the decoder returns a bitmap, returns
            // null or throws; a missing asset makes open throw rather than yield null.
            assetManager.open(uri).use { inputStream -> bitmapDecoder(inputStream) }
        }

    override suspend fun fetchText(
        uri: String
    ): String? =
        withContext(dispatcher) {
            // Closing the reader also closes the asset stream it wraps.
            InputStreamReader(
                assetManager.open(uri),
                Charsets.UTF_8
            ).use { inputStreamReader ->
                inputStreamReader.readText()
            }
        }

    private companion object {
        private val DEFAULT_BITMAP_DECODER: (InputStream) -> Bitmap? = BitmapFactory::decodeStream
    }
}
