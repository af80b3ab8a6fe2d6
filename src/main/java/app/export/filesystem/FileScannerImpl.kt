/*
 * Makes a media entry visible to the system, working on the I/O dispatcher. On API 29 and later it
 * updates the MediaStore row behind a content URI; on older versions it asks
 * MediaScannerConnection to scan a file path. Failures are caught into a result and logged, not
 * thrown.
 */
package app.export.filesystem

import analytics2.EventLogger
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import base.functional.runCatching
import concurrency.Dispatchers
import kotlinx.coroutines.withContext
import project.usecase.FileScanner

class FileScannerImpl(
    private val context: Context,
    private val eventLogger: EventLogger,
    private val dispatcherProvider: Dispatchers
) : FileScanner {
    override suspend fun scan(path: String) {
        withContext(dispatcherProvider.io()) {

            val result = base.functional.runCatching {
                // On this branch path must be a content URI string, since it goes through
                // Uri.parse; below 29 it is a plain file path.
                if (Build.VERSION.SDK_INT >= 29) {
                    val contentResolver = context.contentResolver
                    val uri = Uri.parse(path)
                    val time = System.currentTimeMillis()
                    val contentValue = ContentValues().apply {
                        this.put(MediaStore.Video.Media.DATE_TAKEN, time)
                        // Clearing IS_PENDING lets other apps see the entry; DATE_TAKEN gets the
                        // current time in milliseconds.
                        this.put(MediaStore.Video.Media.IS_PENDING, 0)
                    }
                    contentResolver.update(uri, contentValue, null, null)
                } else {
                    MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
                }
            }.mapErrorWithMeta(2, 3, 2)

            ResultLogging.log(result, eventLogger)
            result
        }
    }
}
