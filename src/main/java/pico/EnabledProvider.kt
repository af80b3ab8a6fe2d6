/*
 * Returns a check function, so enablement is evaluated whenever it is invoked.
 */
package pico

internal interface EnabledProvider {

    fun isEnabled(): () -> Boolean
}
