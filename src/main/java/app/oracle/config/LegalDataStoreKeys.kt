/*
 * Declares one process-wide Preferences DataStore named legal, reachable from any Context as
 * dataStore.
 */
package app.oracle.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore("legal")
