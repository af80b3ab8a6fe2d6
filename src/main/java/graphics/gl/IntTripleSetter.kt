/*
 * Single-method interface that sets three integer values in one call.
 */
package graphics.gl

interface IntTripleSetter {
    fun set(i: Int, j: Int, k: Int)
}
