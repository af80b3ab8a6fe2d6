/*
 * Supplies the file crash.pb inside the app's internal files directory each time it is invoked.
 */
package app.crash2

import android.content.Context
import java.io.File

internal class CrashFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File {
        return File(context.getFilesDir(), "crash.pb")
    }
}
