/*
 * Lifecycle-bound object that exposes an integer width and height.
 */
package graphics.gl

interface Dimensioned : Lifecycle {
    fun getWidth(): Int
    fun getHeight(): Int
}
