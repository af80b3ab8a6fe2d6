/*
 * Compresses outgoing OkHttp request bodies by rebuilding each eligible request with a
 * gzip-wrapping body and a matching Content-Encoding header.
 */
package app.network.gzip

import okhttp3.Interceptor
import okhttp3.Response

internal class GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // A request qualifies only if it has a body and no declared Content-Encoding, so a body
        // already marked gzip is not compressed twice; all other requests go on unchanged.
        if (originalRequest.body != null && originalRequest.header("Content-Encoding") == null) {
            val request = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, GzipRequestBody(originalRequest.body))
                .build()

            return chain.proceed(request)
        }

        return chain.proceed(request = originalRequest)
    }
}
