package memo

/**
 * Gives the text a new voice recording's name starts with.
 */
interface NamePrefixProvider {
    fun prefix(): String
}
