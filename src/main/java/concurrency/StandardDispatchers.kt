/*
 * Implements Dispatchers with the kotlinx.coroutines defaults Main, Unconfined, Default and IO,
 * reading them on every access instead of storing them.
 */
package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers as Standard

object StandardDispatchers : Dispatchers {
  override val main: CoroutineDispatcher
    get() = Standard.Main
  override val unconfined: CoroutineDispatcher
    get() = Standard.Unconfined
  override val defaultDispatcher: CoroutineDispatcher
    get() = Standard.Default
  override val io: CoroutineDispatcher
    get() = Standard.IO
}
