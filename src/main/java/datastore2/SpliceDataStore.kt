/*
 * Suspending, typed reads and writes of single preference values by key.
 */
package datastore2

import androidx.datastore.preferences.core.Preferences

interface SpliceDataStore {
    suspend fun <T> load(key: Preferences.Key<T>): T?

    suspend fun <T> save(key: Preferences.Key<T>, value: T)
}
