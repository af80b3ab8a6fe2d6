/*
 * Gives the legacy id file path inside the app's no-backup files directory; the file may not
 * exist.
 */
package app.persistentid.migration

import android.content.Context
import java.io.File

private const val FILENAME = "non_backup_persistent_id.txt"

class NonBackupIdFile(
    private val context: Context,
) : () -> File {
    override operator fun invoke(): File =
        File(context.noBackupFilesDir, FILENAME)
}
