/*
 * Lifecycle-bound wrapper whose unwrap returns the wrapped Lifecycle object; the out variance
 * makes it covariant in T.
 */
package graphics.gl

interface Wrapper<out T : Lifecycle> : Lifecycle {
    fun unwrap(): T
}
