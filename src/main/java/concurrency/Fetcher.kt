/*
 * Single-method interface for suspending code that returns one value.
 */
package concurrency

fun interface Fetcher<T> {
  suspend fun fetch(): T
}
