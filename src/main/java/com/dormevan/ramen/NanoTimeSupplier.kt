/*
 * Supplies monotonic System.nanoTime readings as a plain Long function.
 */
package com.dormevan.ramen

internal object NanoTimeSupplier : () -> Long {
    override fun invoke() = System.nanoTime()
}
