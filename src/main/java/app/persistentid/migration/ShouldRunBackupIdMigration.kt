/*
 * Decides whether the backup migration must run: true when migrated is unset or below 1.
 */
package app.persistentid.migration

import ads.identity.InternalBackupPersistentIds

class ShouldRunBackupIdMigration(
    private val receiver: ConciergeMigrations,
) {
    suspend operator fun invoke(
        datastore: InternalBackupPersistentIds,
    ): Boolean {
        return !datastore.hasMigrated() || datastore.migrated < 1
    }
}
