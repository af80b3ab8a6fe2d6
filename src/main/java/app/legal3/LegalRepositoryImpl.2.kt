package app.legal3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import base.functional.Either
import base.functional.getOrNull
import base.functional.mapError
import base.functional.suspendEither
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LegalRepositoryImpl(
	private val dataStore: DataStore<Preferences>
) : LegalStorage
{
	override suspend fun storeToSNotificationDismissed(version: String): Either<Unit, Unit> {
		// The version string is the key, so each ToS version keeps its own dismissed flag.
		val key = booleanPreferencesKey(version)
		return suspendEither {
			dataStore.edit { it[key] = true }
			Unit
		}.mapError { } // the cause of a failure is not passed on
	}
	
	override suspend fun readTosNotificationDismissed(version: String): Boolean {
		val key = booleanPreferencesKey(version)
		return suspendEither {
			// An absent key yields null, which falls back to false.
			dataStore.data.map { it[key] }.first()
		}.getOrNull() ?: false
	}
	
	override suspend fun reset(): Either<Unit, Unit> =
		suspendEither {
			dataStore.edit {
				// Removes every key in this store, not only the dismissed flags.
				it.clear()
			}
			Unit
		}.mapError { }
}
