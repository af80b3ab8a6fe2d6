/*
 * Reads the backup persistent id from the data store and wraps it as a domain id whose origin is
 * always READ_FROM_FILE.
 */
package concierge.internalid.nonbackup

import ads.identity.IdentityStorage
import app.ui.readFlow
import com.dormevan.concierge.domain.entities.Id
import data.origin.DataOrigin

// Returns a [Id.Predefined.Internal.BackupPersistentId]
// or `null` if there is none
internal suspend fun DSInternalIdBackupPersistentStorage.getBackupPersistentId(): Id.Predefined.Internal.BackupPersistentId? {
    val currentData = dataStore.readFlow(default = IdentityStorage.getDefaultInstance())
    // Both checks are needed because clearing writes an empty string instead of unsetting the
    // field, so a cleared id may still report as present but must yield null.
    return if (currentData.hasBackupPersistentId() && currentData.backupPersistentId.isNotEmpty()) {
        Id.Predefined.Internal.BackupPersistentId(
            value = currentData.backupPersistentId,
            creationType = DataOrigin.READ_FROM_FILE,
        )
    } else {
        null
    }
}
