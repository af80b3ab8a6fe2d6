package memo

/**
 * Gives a new unique id on every call.
 */
interface UniqueIdProvider {
    fun generate(): String
}
