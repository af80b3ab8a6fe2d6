/*
 * Reads and writes go to the given ThreadLocal, so each thread sees only the value it set.
 */
package app.threadlocal

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that stores its value in a ThreadLocal.
 */
class ThreadLocalProperty<T : Any>(
    private val threadLocal: ThreadLocal<T>
) : ReadWriteProperty<Any?, T> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        threadLocal.set(value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // On a thread with no value set and no initial value from the ThreadLocal, the read throws
        // IllegalStateException.
        return threadLocal.get() ?: error("Missing initial value")
    }

}
