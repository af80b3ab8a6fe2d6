/*
 * Reads the non-backup persistent id from its own data store. It returns null when the id is unset
 * or empty, and otherwise wraps it with a READ_FROM_FILE origin.
 */
package concierge.internalid.nonbackup

import ads.identity.NonBackupIdentityStorage
import app.ui.readFlow
import com.dormevan.concierge.domain.entities.Id
import data.origin.DataOrigin

// Returns a [Id.Predefined.Internal.NonBackupPersistentId]
// or `null` if there is none
internal suspend fun DSInternalIdNonBackupPersistentStorage.getNonBackupPersistentId(): Id.Predefined.Internal.NonBackupPersistentId? {
    val currentData = dataStore.readFlow(default = NonBackupIdentityStorage.getDefaultInstance())
    return if (currentData.hasNonBackupPersistentId() && currentData.nonBackupPersistentId.isNotEmpty()) {
        Id.Predefined.Internal.NonBackupPersistentId(
            value = currentData.nonBackupPersistentId,
            creationType = DataOrigin.READ_FROM_FILE,
        )
    } else {
        // Also reached after clearNonBackupPersistentId, because that call leaves an empty string
        // behind.
        null
    }
}
