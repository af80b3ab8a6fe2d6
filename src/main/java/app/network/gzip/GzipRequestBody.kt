package app.network.gzip

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Request body wrapper that transparently gzips the body on write.
 * Content-Length is unknown since the gzipped size isn't known until the write completes.
 *
 * @param delegate the original (uncompressed) request body to be gzipped
 */
internal class GzipRequestBody(
    private val delegate: RequestBody?,
) : RequestBody() {

    /**
     * Keeps the original content type; only the encoding of the bytes changes.
     */
    override fun contentType(): MediaType? =
        delegate!!.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()

        delegate!!.writeTo(gzipSink)
        // Closing writes the gzip trailer; without it the sent body is truncated.
        gzipSink.close()
    }

    // Unknown length
    override fun contentLength(): Long = -1L
}
