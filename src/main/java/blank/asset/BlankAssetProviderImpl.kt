/*
 * Returns a blank image for a color and aspect ratio, creating it on the IO dispatcher. The image
 * is cached as a PNG under a per-ratio subdirectory and named by the color's hex value, so repeat
 * calls reuse the existing file. Failures are mapped into a SpliceError.
 */
package blank.asset

import android.graphics.Bitmap
import app.editor.model.MediaFile
import app.editor.model.ProjectSettings
import app.editor.telemetry.SpliceError
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.onError
import base.functional.runCatching
import concurrency.DispatcherProvider
import kotlinx.coroutines.withContext
import media.api.ClipThumbnailLoader
import java.io.File
import java.io.FileOutputStream

class BlankAssetProviderImpl(
    private val directory: File,
    private val dispatcherProvider: DispatcherProvider
) : ClipThumbnailLoader {
    override suspend fun getAssetForColor(
        color: Int,
        aspectRatio: ProjectSettings.AspectRatio
    ): Either<SpliceError, MediaFile.Media> = withContext(dispatcherProvider.io()) {
        val dir = File(directory, "${aspectRatio.width}_${aspectRatio.height}")
        // Opaque ARGB colors are negative ints, so the name is eight hex digits, e.g. 0xFF000000
        // gives ff000000.png.
        val file = File(dir, "${Integer.toHexString(color)}.png")
        // If any step throws, including the PNG write, onError deletes the file so that a partly
        // written image is not returned later by the exists check.
        base.functional.runCatching {
            dir.mkdirs()

            if (file.exists()) {
                media(file)
            } else {
                // The pixel size is the ratio scaled by BLANK_IMAGE_MUL, e.g. 16:9 gives a 32x18
                // bitmap.
                val bitmap = Bitmap.createBitmap(
                    aspectRatio.width * BLANK_IMAGE_MUL,
                    aspectRatio.height * BLANK_IMAGE_MUL,
                    Bitmap.Config.ARGB_8888
                )
                bitmap.eraseColor(color)

                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    media(file)
                }
            }
        }
            .onError { file.delete() }
            .mapErrorWithMeta()
    }

    private fun media(file: File): MediaFile.Media =
        MediaFile.Media(path = file.absolutePath, isBlank = true)

    companion object {
        private const val BLANK_IMAGE_MUL = 2
    }
}
