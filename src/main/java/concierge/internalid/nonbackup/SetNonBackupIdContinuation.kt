/*
 * Extension that writes the non-backup id's value into this storage's store through its update
 * builder.
 */
package concierge.internalid.nonbackup

import app.ui.update
import com.dormevan.concierge.domain.entities.Id

internal suspend fun DSInternalIdNonBackupPersistentStorage.setNonBackupPersistentId(id: Id.Predefined.Internal.NonBackupPersistentId) {
    store.update { builder ->
        builder.setId(id.value)
    }
}
