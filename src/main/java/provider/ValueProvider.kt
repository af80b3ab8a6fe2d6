/*
 * Functional interface supplying a ViewEventListener, so a lambda can implement it.
 */
package provider

import app.ui2.ViewEventListener

fun interface ValueProvider {

  fun get(): ViewEventListener
}
