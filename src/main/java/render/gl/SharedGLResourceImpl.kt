/*
 * Gives each thread its own lazily created resource with a reference count. onInit starts the
 * resource only for the first reference. onCleanup cleans it up only when the last reference goes,
 * and it throws if nothing is held.
 */
package render.gl

import app.threadlocal.ThreadLocalProperty
import graphics.gl.Lifecycle
import graphics.gl.Wrapper

class SharedGLResourceImpl<T: Lifecycle>(initializer: () -> T) : Wrapper<T> {

    class SharedEntry<T: Lifecycle>(
        val resource: T,
        var refCount: Int = 0
    )

    // One entry per thread, so each GL context counts its own references.
    val entry by ThreadLocalProperty(object : ThreadLocal<SharedEntry<T>>() {
        override fun initialValue(): SharedEntry<T> = SharedEntry(initializer())
    })

    override fun unwrap(): T = entry.resource

    override fun onCleanup() {
        with(entry) {
            // From count 2, cleanup only drops to 1. At 1 the resource is cleaned up and the count
            // reaches 0. A further call throws.
            when {
                refCount < 1 -> throw IllegalStateException("Resource already cleaned up")
                refCount == 1 -> unwrap().onCleanup()
            }
            refCount--
        }
    }

    override fun onInit() {
        with(entry) {
            if (refCount == 0) unwrap().onInit()
            refCount++
        }
    }
}
