/*
 * Wraps a given coroutine context as a Closeable scope, so close() cancels the context's Job, if
 * it has one.
 */
package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class d_2(
  context: CoroutineContext
) : Closeable, CoroutineScope {

  override val coroutineContext: CoroutineContext = context

  override fun close() {
    coroutineContext.cancel()
  }
}
