/*
 * Input stream that can also copy itself to an output inside a coroutine.
 */
package app.network

import java.io.InputStream
import java.io.OutputStream

abstract class SuspendableInputStream : InputStream() {

    abstract suspend fun suspendCopyTo(output: OutputStream)
}
