/*
 * Resolves a local file path for a remote url and downloads into it. update validates the url,
 * asks create for the path, and then either reuses an existing file or hands the url and path to
 * the downloader, returning the path on success. create builds dir/name.format from the subclass's
 * resolveName and resolveExtension. Every step returns the first SpliceError it meets.
 */
package app.files

import analytics2.EventLogger
import android.util.Patterns
import app.editor.telemetry.SpliceError
import app.tracks.ExportRepository
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.Either.Error
import base.functional.Either.Success
import base.functional.getOrElse
import base.functional.getOrNull
import base.functional.map
import base.functional.runCatching
import concurrency.Dispatchers
import splice.sync.RemoteSessionSource
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException

abstract class DownloadableFileRepository(
    internalStorageRootDir: File,
    overrideDir: File?,
    dispatcherProvider: Dispatchers,
    private val spliceErrorCategory: Int,
    logger: EventLogger,
    private val downloader: ExportRepository
) : BaseFileRepository(
    internalStorageRootDir,
    overrideDir,
    dispatcherProvider,
    spliceErrorCategory,
    logger
),
    RemoteSessionSource {

    override suspend fun update(
        url: String,
        localName: String,
        download: Boolean,
        downloadFormat: String
    ): Either<SpliceError, String> {
        // Validation runs inside runCatching so that a malformed url becomes a SpliceError through
        // toResult instead of propagating as an exception.
        val validationResult = base.functional.runCatching {
            if (!isValidUrl(url)) {
                throw MalformedURLException("Provided url is wrongly formatted")
            }
        }.toResult()
        if (validationResult is Error) return Error(validationResult.error)
        val filePath = create(
            url,
            localName,
            downloadFormat
        ).getOrElse { return Error(it) }
        // A file that is already present is reused instead of being downloaded again
        if (download && isPresent(filePath)) {
            return Success(filePath)
        }
        return downloader.exportTo(url, filePath)
            .map { filePath }
    }

    override suspend fun create(
        url: String,
        localName: String,
        downloadFormat: String
    ): Either<SpliceError, String> {
        val result = runSafeIo { dir.mkdirs() }
        if (result is Error) return Error(result.error)
        // When isActive() is true the name is resolved from the url, otherwise from localName.
        val name = resolveName(if (isActive()) url else localName).getOrElse { return Error(it) }
        // Without a requested format the extension is resolved from the url
        val format = if (downloadFormat.isNullOrBlank()) {
            resolveExtension(url).getOrElse { return Error(it) }
        } else downloadFormat
        // For example, name clip with format mp3 gives clip.mp3 under dir.
        val fileName = "$name.$format"
        return Success(File(dir, fileName).absolutePath)
    }

    /**
     * A file counts as present if it can be opened for reading. Any failure, including a missing
     * file, yields false and is still logged by runSafeIo.
     */
    override suspend fun isPresent(path: String): Boolean {
        return runSafeIo {
            FileInputStream(path).close()
            true
        }.getOrNull() ?: false
    }

    fun isValidUrl(url: String): Boolean {
        return Patterns.WEB_URL.matcher(url).matches() && url.last() != '/'
    }

    /**
     * Uses the same error mapping and category as runSafeIo, for results produced outside it.
     */
    internal fun <V> Either<Throwable, V>.toResult(): Either<SpliceError, V> =
        mapErrorWithMeta(
            2,
            spliceErrorCategory,
            2
        )

    internal abstract fun resolveName(localName: String): Either<SpliceError, String>

    abstract fun resolveExtension(url: String): Either<SpliceError, String>

    companion object
}
