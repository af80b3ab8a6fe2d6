package splice.data

/**
 * Entry checker.
 * Determines if an entry is present.
 */
interface EntryChecker {
  /**
   * Check if an entry is present.
   * @param key The key of the entry.
   * @return true if the entry is present, false otherwise.
   */
  suspend fun contains(key: String): Boolean
}
