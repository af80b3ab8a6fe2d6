/*
 * Overwrites the stored backup persistent id with no checks, so storing an empty value later reads
 * back as null.
 */
package concierge.internalid.nonbackup

import app.ui.update
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DSInternalIdBackupPersistentStorage.setBackupPersistentId(
    id: Id.Predefined.Internal.BackupPersistentId,
) {
    dataStore.update {
        backupPersistentId = id.value
    }
}
