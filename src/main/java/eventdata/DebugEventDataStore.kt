package eventdata

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * Reads the stored [DebugEventData]; the first read stores the data of [initialDataProvider].
 */
class DebugEventDataStore(
    private val dataStore: DataStore<DebugEventData>,
    private val initialDataProvider: () -> DebugEventData,
) {
    suspend fun userId(): String {
        val stored = dataStore.data.first()
        if (stored.userId.isNotEmpty()) return stored.userId
        return dataStore.updateData { current ->
            if (current.userId.isNotEmpty()) current else initialDataProvider()
        }.userId
    }
}
