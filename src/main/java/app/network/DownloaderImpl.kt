/*
 * Downloads URLs to files on background coroutines and keeps one handle per URL in a concurrent
 * map. exportTo either starts a download or joins the one already running for that URL. It then
 * waits, removes the handle and rethrows any failure the job recorded. isExportable cancels a
 * running download and waits for it to end. The job records its failure on the handle and deletes
 * the partial file, so the status is read only after join returns. Both calls map their result to
 * SpliceError and log it.
 */
package app.network

import app.editor.telemetry.ExportFailure
import app.editor.telemetry.SpliceError
import app.tracks.ExportRepository
import app.timeline.ResultLogging
import analytics2.EventLogger
import base.functional.Either
import base.functional.runCatching as runCatchingEither
import base.functional.suspendRunCatching as runSuspendCatching
import concurrency.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import reporting.toSpliceError
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class DownloaderImpl(
    dispatcherProvider: Dispatchers,
    private val urlInputStreamFactory: UrlInputStreamFactory,
    private val fileOutputStreamFactory: FileOutputStreamFactory,
    private val eventLogger: EventLogger
) : ExportRepository {

    companion object {

        /**
         * Turns a caught Throwable result into a SpliceError result, for both public calls and the
         * file-deletion cleanup.
         */
        fun <A> mapResult(result: Either<Throwable, A>): Either<SpliceError, A> {
            return toSpliceError(result, 1, 21, 3)
        }
    }

    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.io())
    
    /**
     * Keyed by URL only, so a second exportTo for the same URL but another file path joins the
     * first download and its own path is ignored.
     */
    private val downloads: ConcurrentMap<String, DownloadHandle> = ConcurrentHashMap()
    
    override suspend fun isExportable(url: String): Either<SpliceError, Boolean> {
        val result = mapResult(runSuspendCatching {
            // With no download registered for the URL, returns false and cancels nothing.
            val download = downloads[url] ?: return@runSuspendCatching false
            // Waits until the job has finished, including any cleanup it runs, before reporting
            // true.
            download.job.cancelAndJoin()
            true
        })
        ResultLogging.log(result, eventLogger)
        return result
    }

    override suspend fun exportTo(url: String, filePath: String): Either<SpliceError, Unit> {
        val result = mapResult(runSuspendCatching {
            // A download already running for the same URL is joined instead of started again.
            val download = synchronized(this) {
                // The lock makes the lookup and the registration done inside createDownloadJob one
                // step, so two concurrent calls for one URL cannot start two downloads.
                downloads[url] ?: createDownloadJob(url, filePath)
            }
            download.job.join()
            // Removed only after join, so the job can still find its handle through the map to
            // record a failure.
            downloads.remove(url)
            val status = download.status
            if (status != null) {
                // The recorded failure is thrown so the surrounding catch turns it into an error
                // result.
                throw status
            }
        })
        ResultLogging.log(result, eventLogger)
        return result
    }

    /**
     * exportTo calls this under its lock; the handle is returned already registered and started.
     */
    fun createDownloadJob(url: String, filePath: String): DownloadHandle {
        // Started lazily so that the handle is registered before the download runs.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            val result = runSuspendCatching {
                // No progress callback is passed, and use closes both streams whether the copy
                // succeeds or throws.
                urlInputStreamFactory.openStream(url, null).use { input ->
                    fileOutputStreamFactory.openOutputStream(filePath).use { output ->
                        input.suspendCopyTo(output)
                    }
                }
            }
            if (result is Either.Error) {
                val error = result.error
                // The handle is looked up by URL because it is built after the job; for example, a
                // FileNotFoundException from opening the URL or the output file becomes
                // AssetUnavailableFailure.
                downloads[url]?.status = when (error) {
                    is CancellationException -> ExportFailure.UserCancelledFailure
                    is FileNotFoundException -> ExportFailure.AssetUnavailableFailure
                    else -> ExportFailure.ConnectionFailure
                }
                // Removes the partially written file.
                ResultLogging.log(mapResult(runCatchingEither { File(filePath).delete() }), eventLogger)
            }
        }
        val download = DownloadHandle(job, filePath)
        downloads[url] = download
        job.start()
        return download
    }
}
