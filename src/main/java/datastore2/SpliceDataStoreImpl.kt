/*
 * Implements the store over a Preferences DataStore. load reads the first emitted snapshot and
 * returns the key's value, or null when it is unset. save writes the key inside a single edit
 * transaction.
 */
package datastore2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class SpliceDataStoreImpl(private val datastore: DataStore<Preferences>) : SpliceDataStore {
    override suspend fun <T> load(key: Preferences.Key<T>): T? =
        datastore.data
            .map { it[key] }
            .first()

    override suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        datastore.edit { it[key] = value }
    }
}
