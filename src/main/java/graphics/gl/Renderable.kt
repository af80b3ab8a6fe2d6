/*
 * Lifecycle-bound object that draws itself when render is called.
 */
package graphics.gl

interface Renderable : Lifecycle {
    fun render()
}
