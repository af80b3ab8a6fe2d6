/*
 * Runs BackupIdCopier over the given preferences as an update on the backup ids and returns the
 * value that applyUpdate yields.
 */
package app.persistentid.migration

import ads.identity.InternalBackupPersistentIds
import app.prefs.flow.SharedPreferencesView
import app.ui.applyUpdate

class BackupIdMigration(
    private val receiver: ConciergeMigrations,
) {
    suspend operator fun invoke(
        prefs: SharedPreferencesView,
        datastore: InternalBackupPersistentIds,
    ): InternalBackupPersistentIds {
        // A new copier is built on each call, bound to the preferences passed in.
        return datastore.applyUpdate(BackupIdCopier(prefs))
    }
}
