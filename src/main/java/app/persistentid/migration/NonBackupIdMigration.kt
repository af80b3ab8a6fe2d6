/*
 * Runs NonBackupIdFileCopier over the given file as an update on the non-backup ids and returns
 * the value applyUpdate yields.
 */
package app.persistentid.migration

import ads.identity.InternalNonBackupPersistentIds
import app.ui.applyUpdate
import java.io.File

class NonBackupIdMigration(
    private val receiver: ConciergeMigrations,
) {
    suspend operator fun invoke(
        file: File,
        datastore: InternalNonBackupPersistentIds,
    ): InternalNonBackupPersistentIds {
        return datastore.applyUpdate(NonBackupIdFileCopier(file))
    }
}
