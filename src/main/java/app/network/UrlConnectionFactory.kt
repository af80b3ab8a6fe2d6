/*
 * Opens a connection for a path string through java.net.URL and wraps it, with the optional
 * progress callback and the dispatchers, in a SuspendableInputStream.
 */
package app.network

import concurrency.Dispatchers
import java.net.URL

class UrlConnectionFactory(val dispatcherProvider: Dispatchers) : UrlInputStreamFactory {
            override fun openStream(path: String, onProgress: ((Int, Int) -> Unit)?): SuspendableInputStream {
                return URLInputStream(URL(path).openConnection(), onProgress, dispatcherProvider)
            }
        }
