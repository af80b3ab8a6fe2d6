/*
 * Shared base for stores backed by a directory. Listing and per-path deletion run as small actions
 * through runSafeIo, which moves each onto the io dispatcher, turns a thrown exception into a
 * SpliceError tagged with the constructor's category, and logs the outcome. dir resolves to
 * overrideDir when it is set and to internalStorageRootDir otherwise.
 */
package app.files

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import app.timeline.logResult
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.runCatching
import concurrency.Dispatchers
import kotlinx.coroutines.withContext
import splice.sync.RemoteListSource
import java.io.File

abstract class BaseFileRepository(
    val internalStorageRootDir: File,
    val overrideDir: File?,
    private val dispatcherProvider: Dispatchers,
    spliceErrorCategory: Int,
    private val logger: EventLogger
) : RemoteListSource {

    private val category = spliceErrorCategory

    val dir: File
        get() = overrideDir ?: internalStorageRootDir

    internal fun toAbsolutePaths(files: Array<File>): List<String> {
        return files.map(File::getAbsolutePath)
    }

    override suspend fun fetchNames(): Either<SpliceError, List<String>> {
        // Lists both directories, not just dir, so a file left in the root stays visible while an
        // override is set.
        return runSafeIo(ListFilesAction(this))
    }

    override suspend fun saveName(name: String): Either<SpliceError, Unit> {
        // Deletes the file at the given path; only a thrown exception becomes an error.
        return runSafeIo(DeleteFileAction(name))
    }

    protected suspend fun <T> runSafeIo(block: () -> T): Either<SpliceError, T> =
        withContext(dispatcherProvider.io()) {
            runCatching(block)
                .mapErrorWithMeta(
                    2,
                    category,
                    2
                )
                .also { it.logResult(logger) }
        }
}
