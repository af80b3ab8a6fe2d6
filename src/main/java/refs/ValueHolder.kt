package refs

/**
 * A mutable box, so a value set later can be read by listeners made earlier.
 */
class ValueHolder<T> {
    @JvmField
    var value: T? = null
}
