/*
 * Exposes four coroutine dispatchers as properties. Each DispatcherProvider method returns the
 * matching property, so implementers only supply the properties.
 */
package concurrency

import kotlinx.coroutines.CoroutineDispatcher

interface Dispatchers : DispatcherProvider {
  val main: CoroutineDispatcher
  val unconfined: CoroutineDispatcher
  val defaultDispatcher: CoroutineDispatcher
  val io: CoroutineDispatcher

  override fun main(): CoroutineDispatcher = main
  override fun io(): CoroutineDispatcher = io
  override fun unconfined(): CoroutineDispatcher = unconfined
  override fun defaultDispatcher(): CoroutineDispatcher = defaultDispatcher
}
