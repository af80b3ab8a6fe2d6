/*
 * Copies a string stored under a fixed preferences key into the backup ids builder when one is
 * present, then marks the builder as migrated at level 1 in every case.
 */
package app.persistentid.migration

import ads.identity.InternalBackupPersistentIds
import app.prefs.flow.SharedPreferencesView

private const val LEGACY_PREF_KEY = "backup_persistent_id"

/**
 * Copies a backup id from the [SharedPreferencesView] to
 * the [InternalBackupPersistentIds].
 */
class BackupIdCopier(
    private val prefs: SharedPreferencesView,
) : (InternalBackupPersistentIds.Builder) -> Unit {
    override operator fun invoke(
        builder: InternalBackupPersistentIds.Builder,
    ) {
        val legacyId = prefs.getString(LEGACY_PREF_KEY)

        if (legacyId != null) {
            builder.setValue(legacyId)
        }

        // This is set even when no stored value was found, so ShouldRunBackupIdMigration returns
        // false afterwards and the copy is not attempted again.
        builder.setMigrated(1)
    }
}
