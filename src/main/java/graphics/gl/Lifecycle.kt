/*
 * Init and cleanup hooks that most of the other graphics interfaces here extend.
 */
package graphics.gl

interface Lifecycle {
    fun onInit()
    fun onCleanup()
}
