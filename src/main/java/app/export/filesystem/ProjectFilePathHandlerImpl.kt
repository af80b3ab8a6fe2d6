/*
 * Creates and removes the output location for a project's video. On API 29 and later that location
 * is a MediaStore content URI under Movies/Splice, inserted as pending; below 29 it is an absolute
 * file path in the public Movies/Splice folder. Both methods run on the I/O dispatcher, catch
 * failures into an Either and log the result.
 */
package app.export.filesystem

import analytics2.EventLogger
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.editor.telemetry.SpliceError
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.runCatching
import concurrency.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import project.usecase.ProjectTitleStore
import java.io.File
import java.util.UUID

class ProjectFilePathHandlerImpl(
    private val contentResolver: ContentResolver,
    private val dispatcherProvider: Dispatchers,
    private val logger: EventLogger
) : ProjectTitleStore {
    override suspend fun createPath(title: String): Either<SpliceError, String> {
        val result = withContext(dispatcherProvider.io()) {
            base.functional.runCatching {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Dots in the title become underscores, so "a.b" gives "a_b.mp4" and .mp4 is
                    // the only extension.
                    val filename = "${title.replace('.', '_')}.mp4"
                    val database = "${Environment.DIRECTORY_MOVIES}/Splice"
                    val uri = contentResolver.insert(
                        MediaStore.Video.Media.getContentUri("external"),
                        ContentValues().apply {
                            this.put(MediaStore.Video.Media.DISPLAY_NAME, filename)
                            // IS_PENDING set to 1 hides the entry from other apps until it is
                            // cleared.
                            this.put(MediaStore.Video.Media.IS_PENDING, 1)
                            this.put(MediaStore.Video.Media.RELATIVE_PATH, database)
                        }
                    )
                    uri.toString()
                } else {
                    val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    val folder = File(movies, "Splice")
                    // The result of mkdir is not checked; when the folder already exists it
                    // returns false and the path is still built.
                    folder.mkdir()
                    // A random UUID names the file, so the title is not used on this branch.
                    File(folder, UUID.randomUUID().toString() + ".mp4").absolutePath
                }
            }
        }.mapErrorWithMeta(2, 9, 2)
        ResultLogging.log(result, logger)
        return result
    }

    override suspend fun removeFile(path: String) {
        // Non-cancellable: a cancelled export removes its entry too.
        withContext(dispatcherProvider.io() + NonCancellable) {
            val result = base.functional.runCatching {
                // As in createPath, path is a content URI on API 29 and later and a file path
                // below it.
                if (Build.VERSION.SDK_INT >= 29) {
                    contentResolver.delete(Uri.parse(path), null, null)
                } else {
                    File(path).delete()
                }
            }.mapErrorWithMeta(2, 9, 2)
            ResultLogging.log(result, logger)
            result
        }
    }

    companion object
}
