package concurrency

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hands out the coroutine dispatcher for each kind of work; the defaults are the standard ones.
 */
interface DispatcherProvider {
  fun main(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
  fun io(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
  fun unconfined(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Unconfined
  fun defaultDispatcher(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
