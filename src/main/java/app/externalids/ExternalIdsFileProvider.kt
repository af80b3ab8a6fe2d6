/*
 * Supplies external_ids.pb in the no-backup files directory, which keeps the file out of automatic
 * backups.
 */
package app.externalids

import android.content.Context
import java.io.File

internal class ExternalIdsFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File {
        return File(context.noBackupFilesDir, "external_ids.pb")
    }
}
