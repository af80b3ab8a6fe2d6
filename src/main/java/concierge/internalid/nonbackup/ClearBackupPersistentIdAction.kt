/*
 * Blanks the stored backup persistent id, writing only when a non-empty value is present, so an
 * unset or already empty id causes no update.
 */
package concierge.internalid.nonbackup

import ads.identity.IdentityStorage
import app.ui.readFlow
import app.ui.update

internal suspend fun DSInternalIdBackupPersistentStorage.clearBackupPersistentId() {
    val currentData = dataStore.readFlow(default = IdentityStorage.getDefaultInstance())
    if (currentData.hasBackupPersistentId() && currentData.backupPersistentId.isNotEmpty()) {
        dataStore.update {
            backupPersistentId = ""
        }
    }
}
