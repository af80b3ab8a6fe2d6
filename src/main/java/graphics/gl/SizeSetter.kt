/*
 * Single-method interface that receives an integer width and height through setSize.
 */
package graphics.gl

interface SizeSetter {
    fun setSize(width: Int, height: Int)
}
