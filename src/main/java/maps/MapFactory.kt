package maps

/**
 * Builds read-only maps; a later pair with the same key replaces an earlier one.
 */
object MapFactory {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}
