package app.debuglog

import android.content.Context
import java.io.File

/**
 * Provides the file used to store user information.
 * The file is stored in the app's no-backup files directory.
 */
internal class UserInfoFileProvider(
    private val context: Context
) : () -> File {

    /**
     * The no-backup directory keeps this file out of automatic Android backups.
     */
    override fun invoke(): File =
        File(context.noBackupFilesDir, "ralvolix_user_info.pb")
}
