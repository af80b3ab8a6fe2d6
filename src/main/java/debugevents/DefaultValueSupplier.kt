/*
 * Supplies a Double by delegating each call to defaultValue().
 */
package debugevents

import defaults.defaultValue

internal object DefaultValueSupplier : () -> Double {
    override fun invoke() = defaultValue()
}
