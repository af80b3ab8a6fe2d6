/*
 * Reads a legacy id from a text file into the non-backup ids builder and then sets migrated to 1.
 */
package app.persistentid.migration

import ads.identity.InternalNonBackupPersistentIds
import java.io.File

/**
 * Copies a non-backup id from a [File] to
 * the [InternalNonBackupPersistentIds].
 */
class NonBackupIdFileCopier(
    private val file: File,
) : (InternalNonBackupPersistentIds.Builder) -> Unit {
    override operator fun invoke(
        builder: InternalNonBackupPersistentIds.Builder,
    ) {
        // A missing file is not an error; it just leaves the value unset.
        if (file.exists()) {
            val legacyId = file.readText()

            // An empty or whitespace-only file is treated like a missing one.
            if (legacyId.isNotBlank()) {
                builder.setValue(legacyId)
            }
        }

        // This is set whether or not a value was copied, so NonBackupIdMigrationCheck returns
        // false afterwards.
        builder.setMigrated(1)
    }
}
