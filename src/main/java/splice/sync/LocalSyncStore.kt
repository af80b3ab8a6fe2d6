package splice.sync

/**
 * Local sync store.
 */
interface LocalSyncStore {
  /**
   * Sync local data.
   */
  suspend fun sync()
}
