/*
 * Opens a URL as a suspendable stream with an optional progress callback.
 */
package app.network

interface UrlInputStreamFactory {

    fun openStream(
        path: String,
        onProgress: ((Int, Int) -> Unit)?
    ): SuspendableInputStream
}
