/*
 * Calls the source's getConfigUpdates, invokes what it returns and passes back that untyped
 * result.
 */
package uploader.network

import pico.ConfigSource

internal class HeadersInterceptorCoroutine(private val client: ConfigSource) {
    suspend operator fun invoke(): Any? {
        return client.getConfigUpdates().invoke()
    }
}
