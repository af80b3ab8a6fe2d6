package app.music.repository

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import app.files.DownloadableFileRepository
import app.timeline.log
import app.tracks.ExportRepository
import base.functional.Either
import base.functional.runCatching
import concurrency.Dispatchers
import java.io.File
import java.net.MalformedURLException

/**
 * Implementation of [DownloadableFileRepository] for Eclips audio files.
 *
 * It builds the names used for the files in the local file system and
 * extracts the extensions of their URLs.
 *
 * @param rootDir      Primary directory where the files are stored.
 * @param overrideDir  Secondary directory passed to the parent repository.
 * @param dispatcherProvider Thread context manager for I/O operations.
 * @param logger4      Logger used for the results of this repository.
 * @param downloader   Client used for the downloads.
 */
internal class EclipsSource(
    rootDir: File,
    overrideDir: File?,
    dispatcherProvider: Dispatchers,
    private val logger4: EventLogger,
    downloader: ExportRepository
) : DownloadableFileRepository(rootDir, overrideDir, dispatcherProvider, 21, logger4, downloader) {

    /**
     * Whether URL validation is enabled for this source; always `true`.
     */
    private val urlValidationEnabled = true

    /**
     * Indicates whether the parent repository should use URL validation.
     *
     * @return `true` for this source.
     */
    override fun isActive() : Boolean {
        // Always true, so the parent validates urls for this source.
        return urlValidationEnabled
    }

    /**
     * Converts an [identifier] into a local filename.
     *
     * @param identifier The source-specific file identifier.
     * @return The part after the slash (if any) and before the first dot; this never fails.
     */
    override fun resolveName(identifier: String): Either<SpliceError, String> {
        var result = identifier
        // lastIndexOf finds the last slash, so all the text before it is removed. For example,
        // "a/b/c.mp3" becomes "c.mp3".
        val lastIndex: Int = identifier.lastIndexOf("/")

        // If the identifier contains a slash, keep only the substring after it.
        if (lastIndex != -1) {
            result = result.substring(lastIndex + 1, result.length)
        }

        // Cuts at the first dot. For example, "b/c.mp3" gives "b/c" and "song.v2.mp3" gives
        // "song". With no dot the text is unchanged, and an empty identifier stays empty.
        result = result.substringBefore(".")

        // Never returns an error, and nothing here is logged.
        return Either.Success(result)
    }

    /**
     * Extracts the file extension from a URL.
     *
     * @param url The file URL.
     * @return The extension string (e.g., "mp3", "wav") or an error if the URL is wrongly formatted.
     */
    override fun resolveExtension(url: String): Either<SpliceError, String> {
        // The validation failure is thrown inside runCatching and returned as an error result.
        val result: Either<SpliceError, String> = base.functional.runCatching {

            if (!isValidUrl(url)){
                throw MalformedURLException("Provided url is wrongly formatted")
            }

            // Everything after the last dot is returned, for example "track.mp3" gives "mp3". A
            // url with no dot returns the whole url.
            return@runCatching url.substringAfterLast('.')
        }.toResult()

        result.log(logger4)

        return result
    }
}
