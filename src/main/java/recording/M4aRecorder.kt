/*
 * A FilePathRepository whose file names are a fresh UUID from the injected generator plus .m4a,
 * passing its constructor arguments through to the superclass.
 */
package recording

import analytics2.EventLogger
import app.files.FilePathRepository
import concurrency.Dispatchers
import app.storage.UuidGenerator
import java.io.File

class M4aRecorder(
    rootDir: File,
    relativePath: File?,
    dispatcherProvider: Dispatchers,
    logger: EventLogger,
    private val uuidGenerator: UuidGenerator
) : FilePathRepository(rootDir, relativePath, dispatcherProvider, 14, logger) {

    override fun getFileName(): String = uuidGenerator.generate() + ".m4a"

    companion object
}
