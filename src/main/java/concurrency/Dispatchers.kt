package concurrency

import cr.e0_2

/**
 * One dispatcher per kind of work, behind an interface so implementations can be swapped.
 */
interface Dispatchers {
  val main: e0_2
  val unconfined: e0_2
  val defaultDispatcher: e0_2
  val io: e0_2
}
