/*
 * Lifecycle-bound object that reports an integer count; the empty companion lets extension
 * functions attach to Countable itself.
 */
package graphics.gl

interface Countable : Lifecycle {
    fun getCount(): Int

    companion object
}
