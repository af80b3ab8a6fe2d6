/*
 * Blanks the stored non-backup persistent id, skipping the write when the id is already unset or
 * empty.
 */
package concierge.internalid.nonbackup

import ads.identity.NonBackupIdentityStorage
import app.ui.readFlow
import app.ui.update

internal suspend fun DSInternalIdNonBackupPersistentStorage.clearNonBackupPersistentId() {
    val currentData = dataStore.readFlow(default = NonBackupIdentityStorage.getDefaultInstance())
    // An empty string counts as absent here, which matches how the getter treats it.
    if (currentData.hasNonBackupPersistentId() && currentData.nonBackupPersistentId.isNotEmpty()) {
        dataStore.update {
            nonBackupPersistentId = ""
        }
    }
}
