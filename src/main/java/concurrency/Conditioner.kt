/*
 * Declares start, a suspending producer of State, and the states Idle and Repeat, which carries a
 * value.
 */
package concurrency

interface Conditioner {
  fun start()
  fun interface Producer<T> {
    suspend fun produce(): State<T>
  }
  sealed class State<out T> {
    object Idle : State<Nothing>()
    data class Repeat<T>(val delayConditioner: T) : State<T>()
  }
}
