package concurrency

import cr.e0_2
import cr.q0_2
import hr.j_2

/**
 * Default Dispatchers; every getter returns the same fixed instance on each read.
 */
object StandardDispatchers : Dispatchers {
  override val main: e0_2
    get() = j_2.a
  override val unconfined: e0_2
    get() = q0_2.d
  override val defaultDispatcher: e0_2
    get() = q0_2.c
  override val io: e0_2
    get() = q0_2.b
}
