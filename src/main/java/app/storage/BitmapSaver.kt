/*
 * Stores a bitmap as a temporary file in the cache directory and uses its path as the key.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import memo.BitmapKeyProvider

class BitmapSaver(private val context: Context) : BitmapKeyProvider {
    override fun keyOf(bitmapToSave: Bitmap): String {
        val file = File.createTempFile("bitmap", ".bmp", context.cacheDir)
        FileOutputStream(file).use {
            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // Deletion is only requested for when the VM exits normally; until then the file stays.
        file.deleteOnExit()
        return file.path
    }

    companion object
}
