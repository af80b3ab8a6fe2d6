/*
 * Runs the blocks concurrently and returns their results in argument order; a failure in one
 * cancels the others.
 */
package concurrency

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun executeInParallel(vararg blocks: suspend () -> (Any?)): List<Any?> = coroutineScope {
  blocks.map { block ->
    async { block() }
  }.awaitAll()
}
