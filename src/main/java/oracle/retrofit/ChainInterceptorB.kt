/*
 * Same delegation as ChainInterceptor: each intercepted chain is passed unchanged to the given
 * chain-to-response function.
 */
package oracle.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class ChainInterceptorB(
    private val handler: (Interceptor.Chain) -> Response
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return handler(chain)
    }
}
