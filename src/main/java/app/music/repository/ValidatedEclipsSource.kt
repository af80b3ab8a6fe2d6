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
import java.security.InvalidParameterException
import java.util.regex.Pattern

/**
 * Implementation of [DownloadableFileRepository] for Eclips audio files.
 *
 * It validates identifiers and URLs and builds the names used for the files
 * in the local file system.
 *
 * @param rootDir      Primary directory where the files are stored.
 * @param overrideDir  Secondary directory passed to the parent repository.
 * @param dispatcherProvider Thread context manager for I/O operations.
 * @param logger3      Logger used for the results of this repository.
 * @param downloader   Client used for the downloads.
 */
class ValidatedEclipsSource(
    rootDir: File,
    overrideDir: File?,
    dispatcherProvider: Dispatchers,
    private val logger3: EventLogger,
    downloader: ExportRepository
) : DownloadableFileRepository(rootDir, overrideDir, dispatcherProvider, 21, logger3, downloader) {

    /**
     * Indicates whether the parent repository should use URL validation.
     *
     * @return always `false` for this source.
     */
    override fun isActive() : Boolean {
        // The parent is told not to validate, but resolveExtension still checks the url itself
        // through isValidUrl.
        return false
    }

    /**
     * Converts an [identifier] into a local Eclips-specific filename.
     *
     * The filename is prefixed with "eclipsSong".
     *
     * @param identifier The source-specific file identifier; it must be alphanumeric and not blank.
     * @return The resolved filename on success, or an error if the identifier is wrongly formatted.
     */
    override fun resolveName(identifier: String): Either<SpliceError, String> {
        val result: Either<SpliceError, String> = base.functional.runCatching {
            // The pattern is compiled on every call. Because of `*` it matches the empty string,
            // and it never matches whitespace, so isBlank only adds a check for empty input.
            val pattern = Pattern.compile("^[a-zA-Z0-9]*$")
            if (!pattern.matcher(identifier).matches() || identifier.isBlank()) {
                // Thrown inside runCatching, so it becomes an error result instead of propagating.
                // For example, "abc123" gives "eclipsSongabc123", while "" and "a-b" give an
                // error.
                throw InvalidParameterException("Provided identifier is wrongly formatted")
            }

            "eclipsSong" + identifier

        }.toResult()

        result.log(logger3)

        return result
    }

    /**
     * Extracts the file extension from a URL, without any query part.
     *
     * @param url The file URL.
     * @return The extension string (e.g., "mp3", "wav") or an error if the URL is wrongly formatted.
     */
    override fun resolveExtension(url: String): Either<SpliceError, String> {
        val result: Either<SpliceError, String> = base.functional.runCatching {

            if (!isValidUrl(url)){
                throw MalformedURLException("Provided url is wrongly formatted")
            }

            // The text after the last dot, cut at the first "?". For example, "track.mp3?v=2"
            // gives "mp3". A url with no dot yields the whole url up to "?".
            return@runCatching url.substringAfterLast('.').substringBefore("?")
        }.toResult()

        // Logged on both success and failure before returning.
        result.log(logger3)

        return result
    }

    companion object
}
