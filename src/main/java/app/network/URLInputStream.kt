/*
 * Wraps a URL connection's stream, counting bytes as they are read or skipped. After each call it
 * reports the running total with the connection's content length. suspendCopyTo runs the ordinary
 * copy loop, so progress comes from the read overrides.
 */
package app.network

import concurrency.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.OutputStream
import java.net.URLConnection

open class URLInputStream(
    private val urlConnection: URLConnection,
    private val onProgress: ((Int, Int) -> Unit)?,
    private val dispatcherProvider: Dispatchers
) : SuspendableInputStream() {

    private var bytesRead = 0
    /**
     * The connection's stream is opened at construction, so creating the wrapper can already
     * throw.
     */
    private val input: InputStream = urlConnection.getInputStream()

    override suspend fun suspendCopyTo(output: OutputStream) {
        withContext(dispatcherProvider.unconfined()) {
            this@URLInputStream.copyTo(output)
        }
    }

    private fun reportProgress(bytesRead: Int) {
        // Accumulates across calls; reads of 4096 then 1000 bytes report 4096 then 5096.
        this.bytesRead += bytesRead
        // URLConnection gives -1 as contentLength when the length is unknown.
        onProgress?.invoke(this.bytesRead, urlConnection.contentLength)
    }

    override fun close() = input.close()

    override fun read(): Int {
        val res = input.read()
        if (res != -1) {
            reportProgress(1)
        }
        return res
    }

    override fun skip(bytes: Long): Long {
        val res = input.skip(bytes)
        reportProgress(res.toInt())
        return res
    }

    override fun read(buf: ByteArray): Int {
        val res = input.read(buf)
        if (res != -1) {
            reportProgress(res)
        }
        return res
    }

    override fun read(buf: ByteArray, offset: Int, length: Int): Int {
        val res = input.read(buf, offset, length)
        if (res != -1) {
            reportProgress(res)
        }
        return res
    }
}
