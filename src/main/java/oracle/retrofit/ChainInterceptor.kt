/*
 * Wraps a chain-to-response function as an OkHttp Interceptor and hands every intercepted chain
 * straight to it.
 */
package oracle.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class ChainInterceptor(
    private val handler: (Interceptor.Chain) -> Response
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return handler(chain)
    }
}
