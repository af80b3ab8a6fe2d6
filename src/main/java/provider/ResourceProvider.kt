/*
 * Functional interface supplying an AdjustmentsRenderer, so a lambda can implement it.
 */
package provider

import app.adjustment.AdjustmentsRenderer

fun interface ResourceProvider {

  fun resource(): AdjustmentsRenderer
}
