/*
 * Builds a FilePathRepository that names each file with a freshly generated UUID and passes the
 * fixed error category 9.
 */
package file.session

import app.files.FilePathRepository
import analytics2.EventLogger
import concurrency.Dispatchers
import java.io.File
import app.storage.UuidGenerator

class SessionFileWriter(
    rootDir: File,
    overrideDir: File?,
    dispatcher: Dispatchers,
    logger: EventLogger,
    private val uuidGenerator: UuidGenerator,
) : FilePathRepository(
    internalStorageRootDir = rootDir,
    overrideDir = overrideDir,
    dispatcherProvider = dispatcher,
    spliceErrorCategory = 9,
    logger = logger,
) {
    /**
     * The generator is called anew on every request, so the name is not cached.
     */
    override fun getFileName(): String = uuidGenerator.generate()
}
