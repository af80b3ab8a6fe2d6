/*
 * Holds an iterable of items as an ItemSource and runs the given initializer when it is
 * constructed.
 */
package iterables

import initialization.Initializer

class IterableHolder(
    initializer: Initializer,
    val items: Iterable<Any>
) : ItemSource {
    init {
        initializer.initialize()
    }
}
