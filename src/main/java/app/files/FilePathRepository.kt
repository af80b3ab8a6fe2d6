/*
 * A directory store that hands out a single file path. fetchValue runs CreateFilePathAction on the
 * io dispatcher, which creates dir if needed and joins it with the subclass's getFileName. Errors
 * are mapped and logged like the base class's other io calls.
 */
package app.files

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import base.functional.Either
import concurrency.Dispatchers
import splice.sync.RemoteValueSource
import java.io.File

abstract class FilePathRepository(
    internalStorageRootDir: File,
    overrideDir: File?,
    dispatcherProvider: Dispatchers,
    spliceErrorCategory: Int,
    logger: EventLogger
) : BaseFileRepository(
    internalStorageRootDir,
    overrideDir,
    dispatcherProvider,
    spliceErrorCategory,
    logger
),
    RemoteValueSource {

    override suspend fun fetchValue(): Either<SpliceError, String> {
        return runSafeIo(CreateFilePathAction(this))
    }

    abstract fun getFileName(): String
}
