/*
 * Decides whether the non-backup migration must run: true when migrated is unset or below 1.
 */
package app.persistentid.migration

import ads.identity.InternalNonBackupPersistentIds
import java.io.File

class NonBackupIdMigrationCheck {
    suspend operator fun invoke(
        file: File,
        datastore: InternalNonBackupPersistentIds,
    ): Boolean {
        return !datastore.hasMigrated() || datastore.migrated < 1
    }
}
